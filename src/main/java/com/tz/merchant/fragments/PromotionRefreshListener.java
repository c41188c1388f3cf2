/*
 * Reloads the promotions on pull down. Load more does nothing, so the list has a single page.
 */
package com.tz.merchant.fragments;

import com.tz.decoration.resources.xlistview.OnXListViewListener;

/**
 * Pull down reloads the promotions.
 */
class PromotionRefreshListener implements OnXListViewListener {
    private final PromotionFragment fragment;

    PromotionRefreshListener(PromotionFragment fragment) {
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
