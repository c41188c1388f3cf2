/*
 * Lays out a string as a horizontal row with one TextView per character, with a right margin of
 * spacing pixels on every character but the last. init reads spacing, color, size and text from
 * XML attributes, or uses defaults, and calls rebuildChars to create the child views. setText
 * rebuilds the row. setDispersedSpacing, setTextColor and setTextSize change the existing children
 * in place and also store the value for later rebuilds. A color or size of 0 counts as unset.
 */
package com.tz.decoration.resources.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.StyleableResources;

/**
 * <p>按字符分散排列文本的控件</p>
 */
public class TextDispersedFilling extends LinearLayout {

    private String text = "";
    private int textColor = 0;
    private float textSize = 12;
    private int spacing = 0;
    /**
     * True when values came from XML; createCharView uses it to choose how to apply textSize.
     */
    private boolean fromAttrs = false;

    public TextDispersedFilling(Context context) {
        super(context);
        this.init(false, null);
    }

    public TextDispersedFilling(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(true, attrs);
    }

    public TextDispersedFilling(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(true, attrs);
    }

    /**
     * 初始化各个属性
     * @param rebuild 是否从xml属性读取
     * @param set xml属性
     */
    private void init(boolean rebuild, AttributeSet set) {
        this.fromAttrs = rebuild;
        this.setOrientation(HORIZONTAL);
        if(rebuild){
            TypedArray a = getContext().obtainStyledAttributes(set,
                    StyleableResources.TextDispersedFilling);
            // Read as a dimension and truncated to whole pixels; it is 0 when the attribute is
            // absent.
            spacing = (int) a.getDimension(
                    StyleableResources.TextDispersedFilling_dispersedFilling, 0);
            textColor = a.getColor(
                    StyleableResources.TextDispersedFilling_textColor, 0);
            // The XML dimension arrives in pixels and is converted to sp; when the attribute is
            // absent, the default 12 is treated as pixels and converted as well.
            textSize = PixelUtils.px2sp(getContext(), a.getDimension(
                    StyleableResources.TextDispersedFilling_textSize, 12));
            text = a.getString(StyleableResources.TextDispersedFilling_text);
            if(text == null){
                text = "";
            }
            a.recycle();
        }else {
            // Without XML the view gives itself wrap-content params, which a parent's addView
            // params can replace.
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        rebuildChars();
    }

    /**
     * <p>创建单个TextView用来显示单个字符</p>
     *
     * @param chars 字符内容
     * @return TextView
     */
    private TextView createCharView(CharSequence chars, boolean spacing) {
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The flag is false only for the last character, so no trailing gap is added.
        if(spacing){
            lp.setMargins(0, 0, this.spacing, 0);
        }
        TextView charView = new TextView(getContext());
        charView.setLayoutParams(lp);
        if(chars != null){
            charView.setText(chars);
        }
        // 0 means no color was given, so the TextView keeps its default color; fully transparent
        // black cannot be set this way.
        if(this.textColor != 0){
            charView.setTextColor(this.textColor);
        }
        if(this.textSize != 0){
            // TextView.setTextSize(float) already uses sp, so both branches apply the size in sp.
            if(this.fromAttrs) {
                charView.setTextSize(this.textSize);
            }else {
                charView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
            }
        }
        return charView;
    }

    private void rebuildChars(){
        this.removeAllViews();
        for(int i = 0; i < text.length(); i++) {
            // For "ABC", i = 0 and 1 pass true and get the margin, and i = 2 passes false.
            addView(createCharView(String.valueOf(text.charAt(i)), i + 1 < text.length()));
        }
    }

    /**
     * <p>设置字符之间的分散间距</p>
     * <p>如果spacing不大于0，则不做任何操作</p>
     *
     * @param spacing 分散间距
     */
    public void setDispersedSpacing(int spacing){
        // Zero or negative values are ignored; a positive value is stored for later rebuilds and
        // set on every existing TextView child but the last, as rebuildChars does, then laid out
        // again.
        if(spacing > 0){
            this.spacing = spacing;
            for(int i = 0; i + 1 < this.getChildCount(); i++){
                if(!(this.getChildAt(i) instanceof TextView)){
                    //不支持
                }else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.getChildAt(i)
                            .getLayoutParams();
                    if(lp != null){
                        lp.setMargins(0, 0, spacing, 0);
                    }
                }
            }
            requestLayout();
        }
    }

    /**
     * <p>重新设置文本内容</p>
     *
     * @param text 文本内容
     */
    public void setText(String text){
        // Empty text and unchanged text are ignored, so the row cannot be cleared through this
        // method.
        if(TextUtils.isEmpty(text) || TextUtils.equals(this.text, text)){
            return ;
        }
        this.text = text;
        rebuildChars();
    }

    /**
     * <p>重新设置文本颜色</p>
     *
     * @param textColor 颜色值
     */
    public void setTextColor(int textColor){
        this.textColor = textColor;
        // Setting 0 stores it, so later rebuilds use the default color, but existing children keep
        // their current color.
        if(this.textColor != 0) {
            for (int i = 0; i < this.getChildCount(); i++) {
                if (!(this.getChildAt(i) instanceof TextView)) {
                    //不支持
                } else {
                    ((TextView) this.getChildAt(i)).setTextColor(textColor);
                }
            }
        }
    }

    /**
     * <p>重新设置文本尺寸</p>
     *
     * @param textSize 文本尺寸,单位：sp
     */
    public void setTextSize(float textSize){
        this.textSize = textSize;
        // As with color, 0 is stored for later rebuilds but the current children keep their size.
        if(this.textSize != 0){
            for(int i = 0; i < this.getChildCount(); i++){
                if(!(this.getChildAt(i) instanceof TextView)){
                    //不支持
                }else {
                    ((TextView)this.getChildAt(i))
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            }
        }
    }

}
