/*
 * Finishes the AddPromotionPoductActivity given at construction on any click, without sending
 * anything back.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class AddPromotionReturnClickListener implements View.OnClickListener {
    private final AddPromotionPoductActivity activity;

    AddPromotionReturnClickListener(AddPromotionPoductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
