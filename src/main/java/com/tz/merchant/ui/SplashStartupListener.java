/*
 * Start-up listener of the splash; its constructor keeps nothing of the splash.
 */
package com.tz.merchant.ui;

import com.tz.hdbusiness.StartupListener;

/**
 * The splash's start-up listener.
 */
class SplashStartupListener implements StartupListener {
    SplashStartupListener(Splash splash) {
    }
}
