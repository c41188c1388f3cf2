/*
 * Confirmation dialog for sign-out: submitting calls the activity's logout, and cancelling leaves
 * the user signed in.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;

/**
 * The sign-out confirmation: confirming signs out.
 */
class SettingDialogListener extends ConfirmDialog {
    private final SettingActivity activity;

    SettingDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Object handle) {
        activity.logout();
    }

    @Override
    public void onCancel(Object handle) {
    }
}
