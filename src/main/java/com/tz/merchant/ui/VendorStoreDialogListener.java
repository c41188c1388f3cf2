/*
 * Exit dialog of the store form, reached from its back button: submit calls the activity's submit
 * to save, and cancel finishes the form without saving.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;

/**
 * Leaving the store form: confirm saves the store, cancel leaves it unsaved.
 */
class VendorStoreDialogListener extends ConfirmDialog {
    private final VendorStoreDetailActivity activity;

    VendorStoreDialogListener(VendorStoreDetailActivity activity) {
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
