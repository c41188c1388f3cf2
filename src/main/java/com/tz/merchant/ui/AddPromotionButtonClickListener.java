/*
 * Reads the chosen product from the app object the activity holds, not from this listener or an
 * extra.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.merchant.MerchantStrings;

/**
 * Opens the new promotion product's prices for the product chosen; without one, asks to choose.
 */
class AddPromotionButtonClickListener implements View.OnClickListener {
    private final AddPromotionPoductActivity activity;

    AddPromotionButtonClickListener(AddPromotionPoductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null product stops here with a toast, so EditPromotionActivity is never opened without
        // one.
        if (activity.app.getPromotionProductItem() == null) {
            ToastUtils.show(activity, MerchantStrings.add_promotion_product_text);
            return;
        }
        Bundle bundle = new Bundle();
        // Only this boolean flag goes into the bundle; the product is not put in it.
        bundle.putBoolean("CREATE_PROMOTION", true);
        RedirectUtils.startActivity(activity, EditPromotionActivity.class, bundle);
    }
}
