/*
 * Handles the sign-in reply. On success the user is stored in the application, and the progress
 * dialog stays up while getVendorStores loads the merchant's stores; on a refused reply the dialog
 * closes. onError handles only the wrong-credentials status and passes every other status to
 * RequestCallback.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.callbacks.RequestCallback;
import com.tz.hdbusiness.utils.ConstantUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.R;

import org.apache.http.Header;

/**
 * The sign-in reply: the signed-in user becomes the app's user, and the merchant's stores are
 * loaded next. A refused sign-in closes the progress dialog; a wrong code (404, as the main program's LoginBLL
 * reads it) says so.
 */
class LoginRequestCallback extends RequestCallback {
    private final LoginActivity activity;

    LoginRequestCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (Usable.ServiceCallSuccess(activity, result)) {
            UserInfo user = result.getData().getObject("user", UserInfo.class);
            BaseMerchantApplication.getInstance().setUserInfo(user);
            // The dialog is not dismissed here; store loading continues from this point.
            activity.loginCallback.getVendorStores(activity, user.getUser_uid());
        } else {
            activity.loginHelper.dismiss();
        }
    }

    @Override
    protected void onError(int statusCode, Header[] headers, String html, Throwable error) {
        // Other statuses go to the base handling and return early, so the wrong-code toast is
        // never shown for them.
        if (statusCode != ConstantUtils.UserNamePwdNotCorect) {
            super.onError(statusCode, headers, html, error);
            return;
        }
        activity.loginHelper.dismiss();
        ToastUtils.showLong(activity, R.string.login_name_or_passord_error);
    }
}
