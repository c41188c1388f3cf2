/*
 * Text input that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties itself when a touch is released over that icon. The constructor reads the icon
 * from the drawableClear attribute, with clear_text_btn as the default. init then sizes the icon
 * and registers the widget as its own focus and text listener. Focus changes and text changes both
 * call setClearIconVisible, and hasFoucs stops text changes from showing the icon while the field
 * is unfocused. A static shake animation can also be attached.
 */
package com.tz.decoration.resources.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.tz.decoration.resources.R;

/**
 * 可清空内容和震动的文本输入框
 **/
public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener
{

	/**
	 * 删除按钮的引用
	 */
	private Drawable mClearDrawable;
	private int mClearResource;

	private boolean hasFoucs;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray attrArray = context.obtainStyledAttributes(attrs,
				R.styleable.ClearEditText, defStyle, 0);

		mClearResource = attrArray.getResourceId(
				R.styleable.ClearEditText_drawableClear,
				R.drawable.clear_text_btn);
		mClearDrawable = getResources().getDrawable(mClearResource);

		attrArray.recycle();

		init();

	}

	private void init() {
		if (mClearDrawable == null)
		{
			mClearDrawable = getResources().getDrawable(
					R.drawable.clear_text_btn);
		}
		// Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		// 默认设置隐藏图标
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);

	}

	/**
	 * 手指在右侧清除图标区域抬起时清空输入框内容
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// 当手指抬起的位置在clean的图标的区域
			// 我们将此视为进行清除操作

			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));

			// The accepted area runs from the left edge of the right drawable to the inner edge of
			// the right padding. For example, with width 300, paddingRight 10 and
			// totalPaddingRight 50, x must be between 250 and 290. The icon must also currently be
			// shown.
			if (getCompoundDrawables()[2] != null && touchable)
			{
				// Clearing fires onTextChanged, which hides the icon again while focused.
				this.setText("");
			}
		}
		// The event is still passed to EditText's own handling, whether or not the text was
		// cleared.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		this.hasFoucs = hasFocus;
		if (hasFocus)
		{
			setClearIconVisible(getText().length() > 0);
		} else
		{
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 * 
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible)
	{
		Drawable right = visible ? mClearDrawable : null;
		// Keeps the left, top and bottom drawables as they are and replaces only the right one.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (hasFoucs)
		{
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * 设置晃动动画
	 */
	public void setShakeAnimation()
	{
		this.setAnimation(shakeAnimation(5));
	}

	/**
	 * 晃动动画
	 * 
	 * @param counts
	 *        1秒钟晃动多少下
	 * @return
	 */
	public static Animation shakeAnimation(int counts)
	{
		// Moves 10 px right and back. CycleInterpolator repeats that counts times over the 1000 ms
		// duration, so setShakeAnimation gives five shakes.
		Animation animation = new TranslateAnimation(0, 10, 0, 0);
		animation.setInterpolator(new CycleInterpolator(counts));
		animation.setDuration(1000);
		return animation;
	}

}
