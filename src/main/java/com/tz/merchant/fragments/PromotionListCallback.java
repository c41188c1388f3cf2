/*
 * Turns the active promotions response into the fragment's flat list. On success the old items are
 * cleared and buildItems refills them as headers and products; on failure the old items stay.
 * Either way the refresh ends, and the empty view shows only if nothing remains.
 */
package com.tz.merchant.fragments;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.Promotion;
import com.tz.merchant.requests.PromotionRequest;

/**
 * The active promotions replace the list, flattened into headers and products.
 */
class PromotionListCallback extends PromotionRequest {
    private final PromotionListFragment fragment;

    PromotionListCallback(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (Usable.ServiceCallSuccess(cxt, result)) {
            // Cleared first, so a reload does not keep rows from the previous response.
            fragment.items.clear();
            fragment.buildItems(result.getData().getJSONArray("promotions").toJavaList(Promotion.class));
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.refreshView.setRefreshOk();
        if (fragment.items.isEmpty()) {
            fragment.refreshView.showEmptyView();
        } else {
            fragment.refreshView.showListView();
        }
    }
}
