/*
 * Click handler of the guide form's permission switch; it flips verifyToggle, whose state
 * ShopGuideRequester reads as hasPermission.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * The permission switch flips.
 */
class VerifyToggleClickListener implements View.OnClickListener {
    private final AddShopGuideActivity activity;

    VerifyToggleClickListener(AddShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyToggle.toggle();
    }
}
