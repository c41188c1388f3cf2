/*
 * Sends the brand list, add-brand and mall-floors calls, each with its own request code; load asks
 * for the malls and floors with no parameters.
 */
package com.tz.merchant.requests;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * Brands (a page of them, or a search) and adding one; the malls with their floors.
 */
public abstract class BrandRequester extends CommonRequest {
    /**
     * Each of the three calls has its own code, so one response handler can tell them apart.
     */
    public static final int BRAND_LIST = 1, ADD_BRAND = 2, MALL_FLOORS = 3;

    public void requestBrandList(Context context, RequestParams params) {
        request(context, "merchant/brand/list.json", params, BRAND_LIST);
    }

    public void requestAddBrand(Context context, RequestParams params) {
        request(context, "merchant/brand/add.json", params, ADD_BRAND);
    }

    public void load(Context context) {
        request(context, "merchant/mall/floors.json", new RequestParams(), MALL_FLOORS);
    }
}
