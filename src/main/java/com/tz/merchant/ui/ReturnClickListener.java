/*
 * A back-button handler shared by the product form and the brand picker, which it stores as a
 * plain Activity.
 */
package com.tz.merchant.ui;

import android.app.Activity;
import android.view.View;

/**
 * Back of the product form (asks first) and of the brand picker (closes it).
 */
class ReturnClickListener implements View.OnClickListener {
    private final Activity activity;

    ReturnClickListener(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    ReturnClickListener(ManageBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored activity's type picks the action. The product form gets showExitConfirm, so
        // leaving asks first; any other activity just finishes.
        if (activity instanceof ManageProductInfoActivity) {
            ((ManageProductInfoActivity) activity).showExitConfirm();
        } else {
            activity.finish();
        }
    }
}
