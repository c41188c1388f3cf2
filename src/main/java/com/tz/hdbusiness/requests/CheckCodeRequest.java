/*
 * Only the phone number goes into the parameters, and 0 is given as the request's code.
 */
package com.tz.hdbusiness.requests;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * Sends an SMS check code to a phone (the sign-in code call).
 */
public abstract class CheckCodeRequest extends CommonRequest {
    public void sendCheckCode(Context context, String phone, boolean flag) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        request(context, "user/getPhone/code.json", params, 0);
    }
}
