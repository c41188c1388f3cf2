/*
 * Pull-to-refresh listener of the store picker: pulling down reloads the stores through
 * loadVendors, and load-more does nothing here.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.tz.decoration.resources.xlistview.XListViewListener;

/**
 * Pull down reloads the stores.
 */
class VendorRefreshListener implements XListViewListener {
    private final PromotionVendorActivity activity;

    VendorRefreshListener(PromotionVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(Context context, String action) {
        activity.loadVendors();
    }

    @Override
    public void onLoadMore(Context context, String action) {
    }
}
