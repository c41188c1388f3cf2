/*
 * Shows a keyword edit box and a horizontal row of 40dp images, one per SearchEntry. setItems
 * copies the entries into the items list and calls rebuildItems. rebuildItems sizes the scroll
 * view against three quarters of the screen width, then adds one ImageView per entry, tagged with
 * its index. Text input, clicks, layout changes of the first image and the delayed scroll step are
 * handled by helper objects that each receive this view.
 */
package com.tz.decoration.resources.search;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ScreenUtils;
import com.tz.decoration.resources.IdResources;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.LayoutResources;
import com.tz.decoration.resources.model.SearchEntry;

import java.util.ArrayList;
import java.util.List;

public class ScrollSearch extends LinearLayout {

    private Context context;
    private ImageUtils imageLoader = new ImageUtils();
    /**
     * Width per image used by rebuildItems; it starts at 0, and while it is 0 the total width is
     * 0, so the scroll view keeps wrap-content width.
     */
    public int itemWidth = 0;
    private int visibleWidth = 0;
    /**
     * Fixed scroll view width, taken from the first rebuild that overflows and then kept: with
     * itemWidth 120 and 7 items it becomes 840, and a later rebuild with 10 items still uses 840.
     */
    private int contentWidth = 0;
    HorizontalScrollView scrollView;
    private LinearLayout container;
    private EditText searchEditText = null;
    /**
     * Held by this view; setItems clears and refills it rather than keeping the caller's list.
     */
    List<SearchEntry> items = new ArrayList<>();
    OnSearchListener searchListener = null;
    OnScrollSearchListener scrollSearchListener = null;

    public ScrollSearch(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrollSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(LayoutInflater.from(context)
                .inflate(LayoutResources.scroll_search, null), params);
        // Overflow threshold for rebuildItems: on a 1080 px wide screen this is 810 px.
        visibleWidth = ScreenUtils.getScreenWidth(context) * 3 / 4;
        container = (LinearLayout) findViewById(IdResources.container_ll);
        scrollView = (HorizontalScrollView) findViewById(IdResources.scroll_view);
        searchEditText = (EditText) findViewById(IdResources.search_view);
        // textWatcher is declared below, but field initializers run before the constructor body
        // calls init, so it is already set here.
        searchEditText.addTextChangedListener(textWatcher);
    }


    /**
     * 监听首张图片的布局变化
     */
    private void observeLayout(final View searchImageView) {
        searchImageView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new MyOnGlobalLayoutListener(this, searchImageView));
    }

    private void addImageView(String imgUrl, int i) {
        ImageView searchImageView = new ImageView(context);
        LinearLayout.LayoutParams searchImgParams = new LinearLayout.LayoutParams(
                PixelUtils.dip2px(context, 40), PixelUtils.dip2px(context, 40));
        searchImgParams.leftMargin = PixelUtils.dip2px(context, 10);// 左边距
        searchImgParams.rightMargin = PixelUtils.dip2px(context, 10);
        searchImageView.setLayoutParams(searchImgParams);
        searchImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The index tag lets a shared click listener tell which entry was tapped.
        searchImageView.setTag(i); // 记录图片的位置
        imageLoader.loadImage(context, imgUrl, searchImageView);
        //点击监听
        searchImageView.setOnClickListener(new ItemClickListener(this));
        // 第一张图片监听布局的变化
        if (i == 0) {
            observeLayout(searchImageView);
        }
        container.addView(searchImageView);
    }

    private void rebuildItems() {
        container.removeAllViews();
        if (!ObjectJudge.isNullOrEmpty(items)) {
            // Example: itemWidth 120 times 7 items gives 840, which is at least 810, so the
            // overflow branch fixes the width.
            int currentWidth = itemWidth * items.size();
            if (currentWidth >= visibleWidth) {
                // 初始设置容器的宽度
                if(contentWidth == 0){
                    contentWidth = currentWidth;
                }
                ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                lp.height = LayoutParams.WRAP_CONTENT;
                lp.width = contentWidth;
                scrollView.setLayoutParams(lp);

                // Posted 100 ms later, after the new layout params have been requested.
                scrollView.postDelayed(new ScrollRunnable(this), 100);
            } else {
                // 恢复容器的宽度
                ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                lp.height = LayoutParams.WRAP_CONTENT;
                lp.width = LayoutParams.WRAP_CONTENT;
                scrollView.setLayoutParams(lp);
            }

            for (int i = 0; i < items.size(); i++) {
                addImageView(items.get(i).getImageUrl(), i);
            }
        }
    }

    public void setItems(List<SearchEntry> items) {
        this.items.clear();
        if (!ObjectJudge.isNullOrEmpty(items)) {
            this.items.addAll(items);
        }
        rebuildItems();
    }

    /**
     * Returns the internal list itself, not a copy, or null when it holds no entries.
     */
    public List<SearchEntry> getSelectedItems(){
        if (ObjectJudge.isNullOrEmpty(this.items)){
            return null;
        }else {
            return this.items;
        }
    }

    public void setOnScrollSeachListner(OnScrollSearchListener onScrollSeachListner) {
        this.scrollSearchListener = onScrollSeachListner;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.searchListener = onSearchListener;
    }

    /** 关键字输入监听 */
    private TextWatcher textWatcher = new SearchTextWatcher(this);
}
