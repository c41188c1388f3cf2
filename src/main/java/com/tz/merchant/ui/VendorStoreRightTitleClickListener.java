/*
 * Delete button of the store form. It sends the activity's shopId to deleteShop with no
 * confirmation step; the DELETE_SHOP reply reloads the store list and closes the form.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.loopj.android.http.RequestParams;

/**
 * Delete (shown when editing): the store is deleted on the server; the store list reloads and the form closes.
 */
class VendorStoreRightTitleClickListener implements View.OnClickListener {
    private final VendorStoreDetailActivity activity;

    VendorStoreRightTitleClickListener(VendorStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("shopId", activity.shopId);
        activity.vendorStoreRequest.deleteShop(activity, params);
    }
}
