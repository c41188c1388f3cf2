/*
 * Handles the store form's requests by request code. A failed call returns at once and leaves the
 * form as it is. SHOP_DETAIL fills the fields, the brands and the guides from the reply. SAVE_SHOP
 * and DELETE_SHOP broadcast UPDATE_VENDOR_LIST so that the list screen reloads, then close the
 * form.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.enums.BroadcastKeys;
import com.tz.merchant.beans.ShopguideItem;
import com.tz.merchant.beans.VendorStoreItem;
import com.tz.merchant.requests.VendorStoreRequest;

/**
 * The store's detail fills the form with its brands and guides; a saved or deleted store reloads
 * the store list and closes the form.
 */
class VendorStoreDetailCallback extends VendorStoreRequest {
    private final VendorStoreDetailActivity activity;

    VendorStoreDetailCallback(VendorStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (!Usable.ServiceCallSuccess(cxt, result)) {
            return;
        }
        if (requestCode == SHOP_DETAIL) {
            VendorStoreItem store = result.getData().getObject("shopDetail", VendorStoreItem.class);
            // The store and its vendor id are kept on the activity, not only shown in the fields.
            activity.vendorStoreItem = store;
            activity.vendorId = store.getVendorId();
            activity.nameEt.setText(store.getShopName());
            activity.phoneEt.setText(store.getShopPhone());
            activity.houseNumberEt.setText(store.getShopNumber());
            activity.mallStoreTv.setText(store.getShopAddress());
            VendorStoreDetailActivity.showBrands(activity, store.getBrands());
            // Guides are replaced, not appended, and the adapter reads shopGuides directly, so
            // notifying it redraws the new list. The reply is expected to carry a shopGuide array.
            activity.shopGuides.clear();
            activity.shopGuides.addAll(result.getData().getJSONArray("shopGuide").toJavaList(ShopguideItem.class));
            activity.shopGuideAdapter.notifyDataSetChanged();
        } else if (requestCode == SAVE_SHOP || requestCode == DELETE_SHOP) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(BroadcastKeys.UPDATE_VENDOR_LIST.getValue(), true);
            RedirectUtils.sendBroadcast(cxt, bundle);
            activity.finish();
        }
    }
}
