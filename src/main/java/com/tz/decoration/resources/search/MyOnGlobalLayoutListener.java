/*
 * Measures one image after layout and stores its width plus horizontal margins in
 * ScrollSearch.itemWidth.
 */
package com.tz.decoration.resources.search;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Once the first image is laid out, takes its width with margins as ScrollSearch's item width.
 */
class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ScrollSearch search;
    private final View view;

    MyOnGlobalLayoutListener(ScrollSearch search, View view) {
        this.search = search;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the measurement happens only on the first layout pass.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The layout params must be MarginLayoutParams; a 100 px image with 8 px margins on each
        // side gives 116.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        search.itemWidth = view.getWidth() + lp.leftMargin + lp.rightMargin;
    }
}
