/*
 * Gives the product list call another name; requestProductList just forwards to getProducts with
 * the same params.
 */
package com.tz.merchant.requests;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * The vendor's products to choose from.
 */
public abstract class ProductRequester extends ProductRequest {
    public void requestProductList(Context context, RequestParams params) {
        getProducts(context, params);
    }
}
