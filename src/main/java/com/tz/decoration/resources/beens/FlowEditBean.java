/*
 * Pairs an inflated item view with its title TextView and the caller's tag, all set once in the
 * constructor. FlowEditItemsLayout finds beans by identity when removing or selecting, and by
 * title text in setSelectedItem.
 */
package com.tz.decoration.resources.beens;

import android.view.View;
import android.widget.TextView;

/**
 * One item of a FlowEditItemsLayout: its view, its title and the caller's tag.
 */
public class FlowEditBean {
    private View view;
    private TextView textview;
    private Object tag;

    public FlowEditBean(View view, TextView textview, Object tag) {
        this.view = view;
        this.textview = textview;
        this.tag = tag;
    }

    public View getView() {
        return view;
    }

    public TextView getTextview() {
        return textview;
    }

    public Object getTag() {
        return tag;
    }
}
