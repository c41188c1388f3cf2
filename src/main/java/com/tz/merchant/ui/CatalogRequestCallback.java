/*
 * The reply's data is one root catalog. Its sub_catalogs replace the list's content in place, so
 * the adapter, which reads the same list, shows them after notifyDataSetChanged.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.requests.CatalogRequest;

/**
 * The catalog tree's root: its sub-catalogs are the top catalogs listed.
 */
class CatalogRequestCallback extends CatalogRequest {
    private final CatalogActivity activity;

    CatalogRequestCallback(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        // The loader is dismissed before the check, so it also closes on failure.
        activity.loader.dismiss();
        if (Usable.ServiceCallSuccess(cxt, result)) {
            activity.catalogs.clear();
            activity.catalogs.addAll(result.getData().toJavaObject(ProductCatalog.class).getSub_catalogs());
            activity.catalogAdapter.notifyDataSetChanged();
        }
        // Checked after success and failure alike: a failed first load shows the empty view, while
        // a failed reload keeps the earlier catalogs listed.
        if (activity.catalogs.isEmpty()) {
            activity.catalogListView.showEmptyView();
        } else {
            activity.catalogListView.showListView();
        }
    }
}
