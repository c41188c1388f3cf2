/*
 * Forwards the signed-in flag from the result to Splash.navigateNext together with the splash,
 * adding no logic.
 */
package com.tz.merchant.ui;

import com.tz.decoration.common.ResultCallback;

/**
 * Opens the screen after the splash, given whether the user is signed in.
 */
class NextPageCallback implements ResultCallback<Boolean> {
    private final Splash splash;

    NextPageCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResult(Boolean isLogined) {
        Splash.navigateNext(splash, isLogined);
    }
}
