/*
 * Ends both pull gestures at once: refresh and load more only mark the refresh as done, and
 * nothing is fetched, so the orders shown stay as they are.
 */
package com.tz.merchant.fragments;

import com.tz.decoration.resources.xlistview.OnXListViewListener;

/**
 * Pull down or up ends at the orders the tab holds.
 */
class OrderCancelRefreshListener implements OnXListViewListener {
    private final OrderCancelFragment fragment;

    OrderCancelRefreshListener(OrderCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshView.setRefreshOk();
    }

    @Override
    public void onLoadMore() {
        fragment.refreshView.setRefreshOk();
    }
}
