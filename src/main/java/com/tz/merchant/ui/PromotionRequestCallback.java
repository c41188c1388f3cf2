/*
 * Handles the response when EditPromotionActivity saves a promotion product. On success a
 * broadcast with REFRESH_PROMOTION_LIST set to true goes out and the edit screen closes.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.enums.ExtraKey;
import com.tz.merchant.requests.PromotionRequest;

/**
 * The promotion product saved: the promotion's product list reloads and the form closes.
 */
class PromotionRequestCallback extends PromotionRequest {
    private final EditPromotionActivity activity;

    PromotionRequestCallback(EditPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        // On failure nothing runs here, so the screen stays open with its input and the save can
        // be tried again.
        if (Usable.ServiceCallSuccess(cxt, result)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(ExtraKey.REFRESH_PROMOTION_LIST.getKey(), true);
            RedirectUtils.sendBroadcast(cxt, bundle);
            activity.finish();
        }
    }
}
