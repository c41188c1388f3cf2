/*
 * A back-button handler for the property screen; it finishes without calling saveProperties, so
 * the chosen values are not written to the product.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class PropertyReturnClickListener implements View.OnClickListener {
    private final PropertyActivity activity;

    PropertyReturnClickListener(PropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
