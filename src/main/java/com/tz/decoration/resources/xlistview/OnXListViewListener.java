/*
 * Two callbacks the list owner implements: one to refresh, one to load more.
 */
package com.tz.decoration.resources.xlistview;

public interface OnXListViewListener {

    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();
}
