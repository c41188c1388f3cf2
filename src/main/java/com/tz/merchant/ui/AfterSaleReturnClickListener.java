/*
 * Any click calls showDiscardDialog instead of finishing, so leaving depends on the choice made in
 * the dialog.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back asks whether to keep the service settings.
 */
class AfterSaleReturnClickListener implements View.OnClickListener {
    private final AfterSaleActivity activity;

    AfterSaleReturnClickListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDiscardDialog();
    }
}
