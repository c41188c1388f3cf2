/*
 * Handles the product list response and keeps the fragment's page number, list and total in step.
 * On success page 1 clears the list before adding, and later pages append. On failure a page above
 * 1 is stepped back, so the next load-more asks for it again. Either way the refresh ends, and the
 * empty view or the list is shown.
 */
package com.tz.merchant.fragments;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.Product;
import com.tz.merchant.requests.ProductRequest;

/**
 * A page of products: the first page replaces the list, a further page is added to it; the total
 * goes to the product listener.
 */
class ProductListCallback extends ProductRequest {
    private final ProductListFragment fragment;

    ProductListCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (Usable.ServiceCallSuccess(cxt, result)) {
            if (fragment.pageNo == 1) {
                fragment.products.clear();
            }
            fragment.products.addAll(result.getData().getJSONArray("products").toJavaList(Product.class));
            fragment.total = result.getData().getIntValue("total_results");
            fragment.adapter.notifyDataSetChanged();
            if (fragment.listener != null) {
                fragment.listener.onDataChanged(cxt, fragment.total);
            }
        } else if (fragment.pageNo > 1) {
            // For example, load-more raised pageNo from 2 to 3; a failed call puts it back to 2.
            fragment.pageNo--;
        }
        fragment.refreshView.setRefreshOk();
        if (fragment.products.isEmpty()) {
            fragment.refreshView.showEmptyView();
        } else {
            fragment.refreshView.showListView();
        }
    }
}
