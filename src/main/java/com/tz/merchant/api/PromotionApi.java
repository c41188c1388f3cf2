/*
 * Asks for the mall's promotion list with the caller's params under request code 0;
 * PromotionRequest reaches the same path with code 1.
 */
package com.tz.merchant.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * The promotions of a mall that the vendor can take part in.
 */
public abstract class PromotionApi extends CommonRequest {
    public void loadPromotions(Context context, RequestParams params) {
        request(context, "merchant/promotion/list.json", params, 0);
    }
}
