/*
 * pageIndex, as set before the request, tells a first page from a later one; only a first page
 * clears the existing brands.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.ManageBrandItem;
import com.tz.merchant.requests.BrandRequester;

/**
 * A page of brands: the first page replaces the list, a further page is added; the list is grouped by
 * letter and the chosen brands are marked.
 */
class BrandRequestCallback extends BrandRequester {
    private final ManageBrandActivity activity;

    BrandRequestCallback(ManageBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        if (Usable.ServiceCallSuccess(cxt, result)) {
            if (activity.pageIndex == 0) {
                activity.brandItems.clear();
            }
            // The brands are taken from the data's "brands" array and appended after any that were
            // kept.
            activity.brandItems.addAll(result.getData().getJSONArray("brands").toJavaList(ManageBrandItem.class));
            // Grouping runs over the whole list, so the letter rows are rebuilt after each page
            // and before marking.
            activity.groupBrandsByLetter();
            activity.markAddedBrands();
            activity.refreshSearchData();
        } else if (activity.pageIndex > 0) {
            // A failed later page undoes the increment; index 3 failing returns to 2, so the next
            // load-more asks for 3 again.
            activity.pageIndex--;
        }
        // Runs on every reply, whether it succeeded or not.
        activity.refreshView.getListView().initRL();
    }
}
