/*
 * Finishes the AddBrandActivity given at construction on any click, without asking about the
 * form's input.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class AddBrandReturnClickListener implements View.OnClickListener {
    private final AddBrandActivity activity;

    AddBrandReturnClickListener(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
