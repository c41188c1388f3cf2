/*
 * Exit dialog of the guide form: submit hands over to the activity's submit, and cancel finishes
 * the form without saving.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;

/**
 * Leaving the guide form: confirm saves the guide, cancel leaves it unsaved.
 */
class ShopGuideManageDialog extends ConfirmDialog {
    private final AddShopGuideActivity activity;

    ShopGuideManageDialog(AddShopGuideActivity activity) {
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
