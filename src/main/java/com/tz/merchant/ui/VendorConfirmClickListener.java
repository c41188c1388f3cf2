/*
 * Done button of the store picker; it only calls the activity's confirmSelection, which returns
 * the choice.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Done: the chosen stores go back to the promotion form.
 */
class VendorConfirmClickListener implements View.OnClickListener {
    private final PromotionVendorActivity activity;

    VendorConfirmClickListener(PromotionVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
