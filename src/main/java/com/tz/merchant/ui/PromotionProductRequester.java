/*
 * Handles one page of the product picker's request. activity.pageNo, set by
 * PromotionProductListListener before the call, decides whether the page replaces the list or is
 * appended to it.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.Product;
import com.tz.merchant.requests.ProductRequester;

/**
 * A page of the vendor's products: the first page replaces the list, a further page is added to it.
 */
class PromotionProductRequester extends ProductRequester {
    private final AddPromotionPoductActivity activity;

    PromotionProductRequester(AddPromotionPoductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        // The list is cleared for page 1 before success is checked, so a failed first page leaves
        // it empty.
        if (activity.pageNo == 1) {
            activity.products.clear();
        }
        boolean loaded = Usable.ServiceCallSuccess(cxt, result);
        // A failed later page undoes the increment. For example, if page 3 fails, pageNo drops
        // back to 2, so the next load-more asks for page 3 again.
        if (!loaded && activity.pageNo > 1) {
            activity.pageNo--;
        }
        // appendProducts receives null when the call failed.
        activity.appendProducts(loaded
                ? result.getData().getJSONArray("products").toJavaList(Product.class) : null);
        if (activity.products.isEmpty()) {
            activity.listView.showEmptyView();
        } else {
            activity.listView.showListView();
        }
    }
}
