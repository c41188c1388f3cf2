/*
 * A back-button handler for the sale unit screen; it finishes without changing the product's unit.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class SaleTypeReturnClickListener implements View.OnClickListener {
    private final SaleTypeActivity activity;

    SaleTypeReturnClickListener(SaleTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
