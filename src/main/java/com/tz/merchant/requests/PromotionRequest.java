/*
 * Sends the promotion calls, each to its own service path with the caller's params and its own
 * request code. loadPromotions is another name for getPromotionProducts, so it asks for the active
 * promotions and not for the mall list that getPromotions fetches.
 */
package com.tz.merchant.requests;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.hdbusiness.api.CommonRequest;

/**
 * Promotions: those of a mall, the active ones with the vendor's products, the products of one
 * sub-promotion, and putting a product into a promotion or changing it.
 */
public abstract class PromotionRequest extends CommonRequest {
    /**
     * Each call has its own code, except that loadPromotions reuses ACTIVE, so its responses look
     * the same as those of getPromotionProducts.
     */
    public static final int PROMOTIONS = 1, ACTIVE = 2, PRODUCTS = 3, CREATE = 4, EDIT = 5;

    public void getPromotions(Context context, RequestParams params) {
        request(context, "merchant/promotion/list.json", params, PROMOTIONS);
    }

    public void getPromotionProducts(Context context, RequestParams params) {
        request(context, "merchant/promotion/active.json", params, ACTIVE);
    }

    public void loadPromotions(Context context, RequestParams params) {
        getPromotionProducts(context, params);
    }

    public void loadPromotionProducts(Context context, RequestParams params) {
        request(context, "merchant/promotion/products.json", params, PRODUCTS);
    }

    public void create(Context context, RequestParams params) {
        request(context, "merchant/promotion/product/create.json", params, CREATE);
    }

    public void edit(Context context, RequestParams params) {
        request(context, "merchant/promotion/product/update.json", params, EDIT);
    }
}
