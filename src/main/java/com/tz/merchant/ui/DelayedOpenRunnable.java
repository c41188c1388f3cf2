/*
 * Keeps the signed-in flag captured at construction and passes it to callback.onResult when run,
 * whatever the state has become since.
 */
package com.tz.merchant.ui;

import com.tz.decoration.common.ResultCallback;

/**
 * Hands the signed-in state to the callback once the splash's minimum time has passed.
 */
class DelayedOpenRunnable implements Runnable {
    private final ResultCallback<Boolean> callback;
    private final boolean isLogined;

    DelayedOpenRunnable(Splash splash, ResultCallback<Boolean> callback, boolean isLogined) {
        this.callback = callback;
        this.isLogined = isLogined;
    }

    @Override
    public void run() {
        callback.onResult(isLogined);
    }
}
