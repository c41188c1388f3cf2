/*
 * Makes XRefreshView use a PinnedSectionRefreshListView by overriding the newListView factory. It
 * also exposes the list and the listener under pinned-section types.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XRefreshView whose list pins its section rows (PinnedSectionRefreshListView).
 */
public class PinnedSectionRefreshView extends XRefreshView {

    public PinnedSectionRefreshView(Context context) {
        super(context);
    }

    public PinnedSectionRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    XRefreshListView newListView(Context context) {
        return new PinnedSectionRefreshListView(context);
    }

    public PinnedSectionRefreshListView getListView() {
        // The cast relies on the list having come from newListView above.
        return (PinnedSectionRefreshListView) getRefreshListView();
    }

    public void setOnPinnedSectionRefreshViewListener(PinnedSectionRefreshViewListener listener) {
        setXListViewListener(listener);
    }
}
