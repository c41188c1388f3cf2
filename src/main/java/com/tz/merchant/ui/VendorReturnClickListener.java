/*
 * Back button of the promotion store picker; it finishes the activity without calling
 * confirmSelection.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class VendorReturnClickListener implements View.OnClickListener {
    private final PromotionVendorActivity activity;

    VendorReturnClickListener(PromotionVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
