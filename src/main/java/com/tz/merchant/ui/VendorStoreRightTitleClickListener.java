package com.tz.merchant.ui;

import android.view.View;

/**
 * Delete (shown when editing): the edit is dropped and the screen closes.
 */
class VendorStoreRightTitleClickListener implements View.OnClickListener {
    private final VendorStoreDetailActivity activity;

    VendorStoreRightTitleClickListener(VendorStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
