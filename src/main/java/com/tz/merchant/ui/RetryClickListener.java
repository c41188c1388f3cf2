/*
 * A click handler for the splash screen's retry view; a tap only calls Splash.checkNetwork again.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * A tap on the splash's no-network view checks the network again.
 */
class RetryClickListener implements View.OnClickListener {
    private final Splash splash;

    RetryClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        splash.checkNetwork();
    }
}
