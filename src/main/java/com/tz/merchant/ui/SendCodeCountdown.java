/*
 * A countdown bound to the login screen. Each tick writes the seconds left into sendCodeView, and
 * when the countdown ends, resetSendCode runs.
 */
package com.tz.merchant.ui;

import com.tz.decoration.common.CountdownExecutor;

/**
 * Shows the seconds left before another code can be sent, then lets one be sent again.
 */
class SendCodeCountdown extends CountdownExecutor {
    private final LoginActivity activity;

    SendCodeCountdown(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDoingExecutor(int lefttime) {
        // For example, 42 seconds left shows as "42s".
        activity.sendCodeView.setText(String.format("%ss", lefttime));
    }

    @Override
    protected void onPostExecutor() {
        activity.resetSendCode();
    }
}
