/*
 * logisticsType is 1 when on with the charge option selected, 0 when on without it, and 2 when
 * off; the options layout and the not-offered view swap visibility with the toggle.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.tz.decoration.resources.togglebutton.ToggleButton;

/**
 * Logistics on shows its charge options (charged or free, as selected); off means not offered (2).
 */
class LogisticsToggleListener implements ToggleButton.OnToggleChanged {
    private final AfterSaleActivity activity;

    LogisticsToggleListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.logisticsType = on ? (activity.logisticsChargeText.isSelected() ? 1 : 0) : 2;
        activity.logisticsLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        activity.noLogisticsView.setVisibility(on ? View.GONE : View.VISIBLE);
    }
}
