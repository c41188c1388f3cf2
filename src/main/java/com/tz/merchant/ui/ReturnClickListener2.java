package com.tz.merchant.ui;

import android.view.View;

/**
 * Closes the settings screen.
 */
class ReturnClickListener2 implements View.OnClickListener {
    private final SettingActivity activity;

    ReturnClickListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
