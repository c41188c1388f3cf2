/*
 * A back-button handler shared by both promotion screens. Either constructor stores its activity
 * as a plain Activity, and a tap only finishes it.
 */
package com.tz.merchant.ui;

import android.app.Activity;
import android.view.View;

/**
 * Back closes the promotion screen.
 */
class PromotionReturnClickListener implements View.OnClickListener {
    private final Activity activity;

    PromotionReturnClickListener(ManagePromotionActivity activity) {
        this.activity = activity;
    }

    PromotionReturnClickListener(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
