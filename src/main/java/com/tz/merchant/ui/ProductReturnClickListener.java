/*
 * A click handler for the sub-promotion product screen's back button; it only finishes the
 * activity, with no confirmation.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class ProductReturnClickListener implements View.OnClickListener {
    private final PromotionProductActivity activity;

    ProductReturnClickListener(PromotionProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
