/*
 * Runs validateSkus first and submits only when it passes; createMode then picks submitCreate for
 * a new promotion product or submitEdit for an existing one.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Submit: once every SKU has its prices and stock, the promotion product is created or changed.
 */
class EditPromotionBottomClickListener implements View.OnClickListener {
    private final EditPromotionActivity activity;

    EditPromotionBottomClickListener(EditPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateSkus()) {
            if (activity.createMode) {
                activity.submitCreate();
            } else {
                activity.submitEdit();
            }
        }
    }
}
