/*
 * Handler bound to the main looper, so its messages run on the UI thread whichever thread creates
 * it.
 */
package com.tz.merchant.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the splash's delayed steps on the main thread.
 */
class SplashHandler extends Handler {
    SplashHandler(Splash splash) {
        super(Looper.getMainLooper());
    }
}
