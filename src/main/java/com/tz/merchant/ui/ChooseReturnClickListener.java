/*
 * Finishes the PropertyChooseActivity given at construction on any click; the property is left
 * unchanged and nothing is broadcast.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class ChooseReturnClickListener implements View.OnClickListener {
    private final PropertyChooseActivity activity;

    ChooseReturnClickListener(PropertyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
