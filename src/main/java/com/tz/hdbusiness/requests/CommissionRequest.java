/*
 * Fetches the wallet with no parameters and request code 0, then reshapes the reply before the
 * subclass sees it.
 */
package com.tz.hdbusiness.requests;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * Loads the signed-in user's wallet; its balance is handed on as SUCCESS_CEDIT.
 */
public abstract class CommissionRequest extends CommonRequest {
    public void request(Context context) {
        request(context, "auth/user/account.json", new RequestParams(), 0);
    }

    @Override
    protected BaseEntity<JSONObject> parse(String result) {
        BaseEntity<JSONObject> entity = super.parse(result);
        // If the data is null or has no userMoney object, the entity is left as parsed. For
        // example, {"userMoney":{"balance":12.5}} adds SUCCESS_CEDIT = "12.5" beside it.
        JSONObject money = entity.getData() == null ? null : entity.getData().getJSONObject("userMoney");
        if (money != null) {
            entity.getData().put("SUCCESS_CEDIT", money.getString("balance"));
        }
        return entity;
    }
}
