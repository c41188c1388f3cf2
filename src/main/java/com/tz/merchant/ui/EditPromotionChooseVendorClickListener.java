/*
 * Opens PromotionVendorActivity with updateRequest's current store list serialized to JSON under
 * PROMOTION_STORE.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;

/**
 * Stores: the prices typed so far are kept, and the store picker opens on the stores chosen.
 */
class EditPromotionChooseVendorClickListener implements View.OnClickListener {
    private final EditPromotionActivity activity;

    EditPromotionChooseVendorClickListener(EditPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before the other screen opens, so the values in the row fields are copied into the
        // activity's data first.
        activity.collectSkuPrices();
        Bundle bundle = new Bundle();
        bundle.putString("PROMOTION_STORE", JsonUtils.toJson(activity.updateRequest.getPromotion_store()));
        RedirectUtils.startActivity(activity, PromotionVendorActivity.class, bundle);
    }
}
