/*
 * Dialog button listener that starts the system wireless settings screen from the authorization
 * page; it does not finish the page, so the page is still there when the user comes back from
 * settings.
 */
package com.tz.sdkplatform.component;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Confirm of the no-network box: opens the network settings.
 */
class ConfirmListener implements DialogInterface.OnClickListener {
    private final Authorize authorize;

    ConfirmListener(Authorize authorize) {
        this.authorize = authorize;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authorize.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
