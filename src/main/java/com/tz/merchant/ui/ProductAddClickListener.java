/*
 * Opens the product picker for the current sub-promotion, passing the loaded promotion product to
 * it as JSON.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;

/**
 * Add: the vendor's products to choose from, without those already in the sub-promotion.
 */
class ProductAddClickListener implements View.OnClickListener {
    private final PromotionProductActivity activity;

    ProductAddClickListener(PromotionProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the app-wide chosen item first means the picker starts with no row marked,
        // because PromotionProductAdapter marks rows by comparing them against this value.
        activity.app.setPromotionProductItem(null);
        Bundle bundle = new Bundle();
        // Before the product list has loaded, promotionProduct is null and the bundle goes out
        // empty.
        if (activity.promotionProduct != null) {
            bundle.putString("PROMOTION_PRODUCT", JsonUtils.toJson(activity.promotionProduct));
        }
        RedirectUtils.startActivity(activity, AddPromotionPoductActivity.class, bundle);
    }
}
