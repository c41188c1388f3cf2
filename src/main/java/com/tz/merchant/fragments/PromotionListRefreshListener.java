/*
 * Reloads the active promotions on pull down. Load more does nothing, so the list has a single
 * page.
 */
package com.tz.merchant.fragments;

import com.tz.decoration.resources.xlistview.OnXListViewListener;

/**
 * Pull down reloads the active promotions.
 */
class PromotionListRefreshListener implements OnXListViewListener {
    private final PromotionListFragment fragment;

    PromotionListRefreshListener(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPromotions();
    }

    @Override
    public void onLoadMore() {
    }
}
