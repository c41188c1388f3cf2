/*
 * Shows or hides two edge shade images as a horizontal tab row scrolls. setParam must be called
 * first to store the content view, screen width and shades. Until then onScrollChanged does
 * nothing beyond the base scroll handling.
 */
package com.tz.decoration.resources.tabactions;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Tab row scroll view: shows the left shade when scrolled from the start and the right shade while
 * more tabs lie beyond the screen.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private int screenWidth;
    private View content;
    private ImageView leftShade;
    private ImageView rightShade;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView leftShade, ImageView rightShade, View layout) {
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (content == null) return;
        // The left shade appears as soon as the row is scrolled past its start (l > 0).
        if (leftShade != null) leftShade.setVisibility(l > 0 ? View.VISIBLE : View.GONE);
        // The right shade stays while the width still beyond the screen exceeds the offset. With
        // content 1000 px and screen 720 px it shows at l=200 (280 > 200) and hides at l=280.
        if (rightShade != null) rightShade.setVisibility(content.getMeasuredWidth() - screenWidth > l ? View.VISIBLE : View.GONE);
    }
}
