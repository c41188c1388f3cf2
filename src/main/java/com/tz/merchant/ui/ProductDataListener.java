/*
 * Handles the response that loads one sub-promotion's products. On success the returned object
 * becomes the activity's promotionProduct, and its product list replaces the adapter's items.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.PromotionProduct;
import com.tz.merchant.requests.PromotionRequest;

/**
 * The sub-promotion's products replace the list.
 */
class ProductDataListener extends PromotionRequest {
    private final PromotionProductActivity activity;

    ProductDataListener(PromotionProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (Usable.ServiceCallSuccess(cxt, result)) {
            // The whole object is kept so ProductAddClickListener can later pass it to the picker.
            activity.promotionProduct = result.getData().toJavaObject(PromotionProduct.class);
            activity.items.clear();
            activity.items.addAll(activity.promotionProduct.getPromotion_products());
            activity.adapter.notifyDataSetChanged();
        }
        // These steps run even when the call fails, so the refresh indicator always stops. After a
        // failure the previous items stay on screen, or the empty view shows if there were none.
        activity.refreshView.setRefreshOk();
        if (activity.items.isEmpty()) {
            activity.refreshView.showEmptyView();
        } else {
            activity.refreshView.showListView();
        }
    }
}
