/*
 * Back button of the settings screen; a tap only finishes the activity it was given.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Closes the settings screen.
 */
class SettingReturnClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingReturnClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
