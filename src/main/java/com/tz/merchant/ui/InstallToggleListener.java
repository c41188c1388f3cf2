/*
 * installType is 1 when on with the charge option selected, 0 when on without it, and 2 when off;
 * the options layout and the not-offered view swap visibility with the toggle.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.tz.decoration.resources.togglebutton.ToggleButton;

/**
 * Installation on shows its charge options (charged or free, as selected); off means not offered (2).
 */
class InstallToggleListener implements ToggleButton.OnToggleChanged {
    private final AfterSaleActivity activity;

    InstallToggleListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.installType = on ? (activity.installChargeText.isSelected() ? 1 : 0) : 2;
        activity.installLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        activity.noInstallView.setVisibility(on ? View.GONE : View.VISIBLE);
    }
}
