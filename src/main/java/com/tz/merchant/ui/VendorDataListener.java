/*
 * Receives the store list for the promotion picker, then stops the refresh spinner and shows
 * either the list or the empty view, depending on what vendorStores holds afterwards.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.VendorStoreItem;
import com.tz.merchant.requests.VendorStoreRequest;

import java.util.List;

/**
 * The stores replace the list, those chosen before marked.
 */
class VendorDataListener extends VendorStoreRequest {
    private final PromotionVendorActivity activity;

    VendorDataListener(PromotionVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getVendorStoreResponse(Context cxt, String action, BaseEntity result, List<VendorStoreItem> datas) {
        // vendorStores is cleared before markSelectedStores gets the reply, so the emptiness check
        // below sees only what that call put back.
        activity.vendorStores.clear();
        activity.markSelectedStores(datas);
        activity.adapter.notifyDataSetChanged();
        activity.refreshView.setRefreshOk();
        if (activity.vendorStores.isEmpty()) {
            activity.refreshView.showEmptyView();
        } else {
            activity.refreshView.showListView();
        }
    }
}
