/*
 * Answers the dialog shown on leaving the product form: submit runs the form's submit, cancel only
 * finishes the activity and keeps no edits.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;

/**
 * Leaving the product form: confirm saves it, cancel leaves it unsaved.
 */
class DialogCallback extends ConfirmDialog {
    private final ManageProductInfoActivity activity;

    DialogCallback(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Object handle) {
        activity.submit();
    }

    @Override
    public void onCancel(Object handle) {
        activity.finish();
    }
}
