/*
 * Handles the reply to the brand sent from AddBrandActivity, whatever its request code.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.requests.BrandRequester;

/**
 * The brand added: the form closes; refused, it stays for another try.
 */
class AddBrandRequester extends BrandRequester {
    private final AddBrandActivity activity;

    AddBrandRequester(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        // Dismissed before the check, so the progress box also closes on failure;
        // Usable.ServiceCallSuccess decides whether the screen finishes.
        activity.progressDialog.dismiss();
        if (Usable.ServiceCallSuccess(cxt, result)) {
            activity.finish();
        }
    }
}
