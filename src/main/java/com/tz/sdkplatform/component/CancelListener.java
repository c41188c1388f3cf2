/*
 * Dialog button listener that finishes the authorization page it was given, ignoring which button
 * was pressed and the dialog passed in.
 */
package com.tz.sdkplatform.component;

import android.content.DialogInterface;

/**
 * Cancel of the no-network box: closes the authorization page.
 */
class CancelListener implements DialogInterface.OnClickListener {
    private final Authorize authorize;

    CancelListener(Authorize authorize) {
        this.authorize = authorize;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authorize.finish();
    }
}
