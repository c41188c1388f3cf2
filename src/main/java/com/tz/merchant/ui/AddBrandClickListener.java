/*
 * Any click on the attached view calls the activity's submitBrand; nothing is checked here.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Add: the new brand is sent.
 */
class AddBrandClickListener implements View.OnClickListener {
    private final AddBrandActivity activity;

    AddBrandClickListener(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitBrand();
    }
}
