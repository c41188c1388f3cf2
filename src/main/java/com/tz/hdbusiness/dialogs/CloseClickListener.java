/*
 * Closes the owning delivery-address panel when the close button it is attached to is clicked.
 */
package com.tz.hdbusiness.dialogs;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DeliveryAddressPanel panel;

    CloseClickListener(DeliveryAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.dismiss();
    }
}
