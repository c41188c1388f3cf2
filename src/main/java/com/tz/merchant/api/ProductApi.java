/*
 * Sends create, update and delete calls for the vendor's products, each to its own service path
 * with the caller's params and its own request code.
 */
package com.tz.merchant.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * Creating, changing and deleting the vendor's products.
 */
public abstract class ProductApi extends CommonRequest {
    /**
     * Each of the three calls passes a different request code, so they can be told apart.
     */
    public static final int CREATE = 1, UPDATE = 2, DELETE = 3;

    public void createProduct(Context context, RequestParams params) {
        request(context, "merchant/product/create.json", params, CREATE);
    }

    public void updateProduct(Context context, RequestParams params) {
        request(context, "merchant/product/update.json", params, UPDATE);
    }

    public void deleteProducts(Context context, RequestParams params) {
        request(context, "merchant/product/delete.json", params, DELETE);
    }
}
