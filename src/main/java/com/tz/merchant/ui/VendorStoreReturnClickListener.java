/*
 * Back button of the store form; instead of finishing at once, it calls showExitDialog, whose
 * dialog chooses between saving and leaving.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back asks whether to save the store.
 */
class VendorStoreReturnClickListener implements View.OnClickListener {
    private final VendorStoreDetailActivity activity;

    VendorStoreReturnClickListener(VendorStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
