/*
 * Closes the promotion editing screen when back is tapped, without collecting or submitting
 * anything typed.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class EditPromotionBackClickListener implements View.OnClickListener {
    private final EditPromotionActivity activity;

    EditPromotionBackClickListener(EditPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
