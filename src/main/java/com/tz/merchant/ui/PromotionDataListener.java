/*
 * Handles the response for the active promotions screen: the promotions array is parsed, and
 * addPromotionItems turns it into the single flat list the adapter shows.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.Promotion;
import com.tz.merchant.requests.PromotionRequest;

/**
 * The active promotions replace the list, flattened into headers and products.
 */
class PromotionDataListener extends PromotionRequest {
    private final PromotionActivity activity;

    PromotionDataListener(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (Usable.ServiceCallSuccess(cxt, result)) {
            // The list is cleared first so a refresh replaces rows instead of appending them. This
            // happens only on success, so a failed call keeps what was shown.
            activity.promotionProductItems.clear();
            activity.addPromotionItems(result.getData().getJSONArray("promotions").toJavaList(Promotion.class));
            activity.adapter.notifyDataSetChanged();
        }
        // Runs whatever the result, so the pull-to-refresh indicator never stays spinning.
        activity.refreshView.setRefreshOk();
        if (activity.promotionProductItems.isEmpty()) {
            activity.refreshView.showEmptyView();
        } else {
            activity.refreshView.showListView();
        }
    }
}
