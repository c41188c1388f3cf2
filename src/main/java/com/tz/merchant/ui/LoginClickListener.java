/*
 * Dispatches the sign-in screen's two controls; sign-in runs only when checkInput passes, storing
 * the trimmed phone and code on the activity before the request.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;

/**
 * Sign-in button: signs in with the phone and its SMS code (the code is sent as its MD5, as the
 * main program's phone sign-in does). Code link: sends a code.
 */
class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MerchantViewIds.send_check_code_tv) {
            activity.sendCheckCode();
        } else if (v.getId() == MerchantViewIds.login_btn && activity.checkInput()) {
            activity.lastPhone = activity.phoneEdit.getText().toString().trim();
            activity.lastCode = activity.checkCodeEdit.getText().toString().trim();
            // The progress dialog shown here stays up until the reply handling dismisses it.
            activity.loginHelper.show(activity, MerchantStrings.loading_just);
            RequestParams params = new RequestParams();
            // The account goes as u, the phone with a TEL: prefix; the hashed code goes as p.
            params.put("u", "TEL:" + activity.lastPhone);
            params.put("p", MD5Tools.toMD5(activity.lastCode));
            activity.requestCallback.request(activity, "signin_check", params, 0);
        }
    }
}
