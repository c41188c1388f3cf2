package com.tz.decoration.resources.xlistview;

/**
 * Listener of PinnedSectionRefreshView: refresh, load more, item click and scroll state.
 */
public interface PinnedSectionRefreshViewListener extends XRefreshListView.IXListViewListener {
}
