/*
 * Click handler of the service address row; both the constructor and onClick do nothing, so a tap
 * has no effect.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * The service address row, which the settings screen keeps hidden.
 */
class SwitchServiceAddressClickListener implements View.OnClickListener {
    SwitchServiceAddressClickListener(SettingActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
