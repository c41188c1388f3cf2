/*
 * Puts name, phone and code into form parameters and posts them to merchant/register.json with
 * request code 0; the reply comes back through CommonRequest.onResponse.
 */
package com.tz.hdbusiness;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * Signs a merchant up with name, phone and the SMS code sent to that phone.
 */
public abstract class RegisterRequest extends CommonRequest {
    public void register(Context context, String name, String phone, String code) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("phone", phone);
        params.put("code", code);
        request(context, "merchant/register.json", params, 0);
    }
}
