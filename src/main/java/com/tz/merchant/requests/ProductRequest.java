/*
 * Asks for the vendor's product list with the caller's params under request code 0.
 */
package com.tz.merchant.requests;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * A page of the vendor's products.
 */
public abstract class ProductRequest extends CommonRequest {
    public void getProducts(Context context, RequestParams params) {
        request(context, "merchant/product/list.json", params, 0);
    }
}
