/*
 * Handles the response to product save and delete calls made from the product form. On success it
 * broadcasts a flag under the CREATE_UPDATE_RPODUCT key, empties the products held by the app and
 * closes the form.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.enums.MessageTag;
import com.tz.merchant.api.ProductApi;

/**
 * A product saved or deleted: the product lists reload and the form closes.
 */
class ProductApiCallback extends ProductApi {
    private final ManageProductInfoActivity activity;

    ProductApiCallback(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        // On failure nothing in this handler runs, so the form stays open with what was typed.
        if (Usable.ServiceCallSuccess(cxt, result)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(MessageTag.CREATE_UPDATE_RPODUCT.getValue(), true);
            RedirectUtils.sendBroadcast(cxt, bundle);
            // The app's product data is cleared so the old list is not reused after the change.
            activity.app.clearProducts();
            activity.finish();
        }
    }
}
