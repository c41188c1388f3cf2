/*
 * A FrameLayout row that inflates the given layout as its only child and holds the entity that
 * BaseXListAdapter stores on it.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row of BaseXListAdapter: holds the row layout inflated as its content view.
 */
public class SlidingSlideView extends FrameLayout {

    private View contentView;
    /**
     * Package-visible so BaseXListAdapter can keep the row's entity across recycling.
     */
    XListInstanceEntity<?> instance;

    public SlidingSlideView(Context context, int layoutItemId) {
        super(context);
        // Inflating with this as root but attachToRoot false applies the FrameLayout's layout
        // params; addView then attaches the view.
        contentView = LayoutInflater.from(context).inflate(layoutItemId, this, false);
        addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }
}
