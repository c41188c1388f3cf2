/*
 * Turns the promotions response into the fragment's list. On success the old rows are cleared and
 * the fragment's filter refills them from the parsed promotions; on failure the old rows stay.
 * Either way the refresh ends, and the empty view shows only if no rows remain.
 */
package com.tz.merchant.fragments;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.Promotion;
import com.tz.merchant.requests.PromotionRequest;

/**
 * The mall's promotions replace the list with their open sub-promotions.
 */
class PromotionCallback extends PromotionRequest {
    private final PromotionFragment fragment;

    PromotionCallback(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (Usable.ServiceCallSuccess(cxt, result)) {
            // Cleared before filtering, so rows from an earlier load are not kept next to the new
            // ones.
            fragment.subPromotions.clear();
            fragment.filterSubPromotions(result.getData().getJSONArray("promotions").toJavaList(Promotion.class));
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.refreshView.setRefreshOk();
        if (fragment.subPromotions.isEmpty()) {
            fragment.refreshView.showEmptyView();
        } else {
            fragment.refreshView.showListView();
        }
    }
}
