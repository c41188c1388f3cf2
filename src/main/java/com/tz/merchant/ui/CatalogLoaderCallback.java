/*
 * On a successful call, the whole data object becomes a ProductCatalog stored in the activity's
 * catalog field; nothing on screen is refreshed here.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.api.CatalogApi;
import com.tz.merchant.beans.ProductCatalog;

/**
 * The edited product's catalog, whose properties the property screen offers.
 */
class CatalogLoaderCallback extends CatalogApi {
    private final ManageProductInfoActivity activity;

    CatalogLoaderCallback(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        // On failure, catalog keeps whatever it held before, which may be null.
        if (Usable.ServiceCallSuccess(cxt, result)) {
            activity.catalog = result.getData().toJavaObject(ProductCatalog.class);
        }
    }
}
