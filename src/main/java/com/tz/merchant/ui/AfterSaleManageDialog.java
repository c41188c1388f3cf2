/*
 * Submit runs the same code as the confirm button, which writes the settings, broadcasts and
 * finishes; cancel finishes at once.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;

/**
 * Leaving the service screen: confirm keeps the settings, cancel leaves them unchanged.
 */
class AfterSaleManageDialog extends ConfirmDialog {
    private final AfterSaleActivity activity;

    AfterSaleManageDialog(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Object handle) {
        // null is passed as the view, which ConfirmServiceClickListener never reads.
        new ConfirmServiceClickListener(activity).onClick(null);
    }

    @Override
    public void onCancel(Object handle) {
        activity.finish();
    }
}
