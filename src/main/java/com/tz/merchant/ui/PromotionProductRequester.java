package com.tz.merchant.ui;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.merchant.beans.Product;
import com.tz.merchant.requests.ProductRequester;

/**
 * A page of the vendor's products: a refresh replaces the list, a further page is added to it.
 */
class PromotionProductRequester extends ProductRequester {
    private final AddPromotionPoductActivity activity;

    PromotionProductRequester(AddPromotionPoductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (TextUtils.equals(activity.refreshType, ListStateEnum.Refresh.getValue())) {
            activity.products.clear();
        }
        activity.refreshType = "";
        activity.appendProducts(Usable.ServiceCallSuccess(cxt, result)
                ? result.getData().getJSONArray("products").toJavaList(Product.class) : null);
        if (activity.products.isEmpty()) {
            activity.listView.showEmptyView();
        } else {
            activity.listView.showListView();
        }
    }
}
