/*
 * Handles the back button by asking the activity to close its web view, which goes back a page or
 * ends the screen.
 */
package com.tz.merchant.htmlloads;

import android.view.View;

/**
 * Back: the page goes back, or the screen closes.
 */
class ProductWebviewReturnListener implements View.OnClickListener {
    private final ProductWebviewActivity activity;

    ProductWebviewReturnListener(ProductWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWebview();
    }
}
