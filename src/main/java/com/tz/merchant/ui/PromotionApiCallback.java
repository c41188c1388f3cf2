/*
 * Handles the response that lists the mall's promotions for the manage screen. On success
 * subPromotions is emptied and refilled by collectEnabledSubPromotions from the returned
 * promotions array, and the adapter redraws.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.api.PromotionApi;
import com.tz.merchant.beans.Promotion;

/**
 * The mall's promotions replace the list with the sub-promotions the vendor takes part in.
 */
class PromotionApiCallback extends PromotionApi {
    private final ManagePromotionActivity activity;

    PromotionApiCallback(ManagePromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (Usable.ServiceCallSuccess(cxt, result)) {
            activity.subPromotions.clear();
            activity.collectEnabledSubPromotions(result.getData().getJSONArray("promotions").toJavaList(Promotion.class));
            activity.adapter.notifyDataSetChanged();
        }
        // These steps run on failure too, so the refresh spinner always stops. A failed call
        // leaves the old list, or shows the empty view when there was none.
        activity.listView.setRefreshOk();
        if (activity.subPromotions.isEmpty()) {
            activity.listView.showEmptyView();
        } else {
            activity.listView.showListView();
        }
    }
}
