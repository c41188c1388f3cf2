/*
 * Last step of sign-in. When the store request answers, the login progress is dismissed and the
 * login screen finishes. Only a first sign-in opens Main; with relogin set, finishing alone
 * returns to the screen underneath. The reply and its stores are not read here.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.VendorStoreItem;
import com.tz.merchant.requests.VendorStoreRequest;

import java.util.List;

/**
 * Once the signed-in merchant's stores have answered, sign-in is done: Main opens, or a repeated
 * sign-in (RELOGIN) returns to the screen that asked for it.
 */
class VendorLoginCallback extends VendorStoreRequest {
    private final LoginActivity activity;

    VendorLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getVendorStoreResponse(Context cxt, String action, BaseEntity result, List<VendorStoreItem> datas) {
        activity.loginHelper.dismiss();
        if (!activity.relogin) {
            RedirectUtils.startActivity(activity, Main.class);
        }
        activity.finish();
    }
}
