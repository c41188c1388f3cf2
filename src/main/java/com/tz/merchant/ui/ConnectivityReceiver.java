/*
 * Ignores every broadcast once the splash marks the network as available, so only changes before
 * that point trigger checkNetwork.
 */
package com.tz.merchant.ui;

import android.content.Intent;

import com.tz.decoration.common.RSCReceiver;

/**
 * A connectivity change checks the network again while the splash waits for one.
 */
class ConnectivityReceiver extends RSCReceiver {
    private final Splash splash;

    ConnectivityReceiver(Splash splash) {
        this.splash = splash;
    }

    @Override
    protected void receiveBroadResult(Intent intent) {
        if (!splash.networkAvailable) {
            splash.checkNetwork();
        }
    }
}
