/*
 * Implemented by users of XRefreshView, which wraps it so that both its list and its scroll view
 * call these two methods.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;

/**
 * Refresh and load-more callbacks with the list's context and the list state: "refresh"
 * (ListStateEnum.Refresh) for a refresh, "" for load more.
 */
public interface XListViewListener {

    void onRefresh(Context context, String action);

    void onLoadMore(Context context, String action);
}
