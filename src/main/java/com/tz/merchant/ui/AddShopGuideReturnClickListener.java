/*
 * Any click calls showDeleteDialog instead of finishing, so the activity decides whether the
 * screen closes.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back asks whether to save the guide.
 */
class AddShopGuideReturnClickListener implements View.OnClickListener {
    private final AddShopGuideActivity activity;

    AddShopGuideReturnClickListener(AddShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}
