/*
 * Handles the confirm button: it closes the panel first, then passes the dialog's current vendor
 * to the dialog's confirm hook.
 */
package com.tz.hdbusiness.dialogs;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DeliveryAddressPanel panel;

    ConfirmClickListener(DeliveryAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.dismiss();
        panel.dialog.onCompletedConfirm(panel.dialog.mcurrvendorinfo);
    }
}
