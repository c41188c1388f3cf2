/*
 * Connects the product list's pull-to-refresh to the activity's reload; the list has no paging, so
 * load-more does nothing.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.xlistview.OnXListViewListener;

/**
 * Pull down reloads the sub-promotion's products.
 */
class ProductRefreshListener implements OnXListViewListener {
    private final PromotionProductActivity activity;

    ProductRefreshListener(PromotionProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }

    @Override
    public void onLoadMore() {
    }
}
