/*
 * Schedules the activity's finish on the main thread five minutes ahead. onActivity cancels and
 * reposts the same Runnable, so only one finish is ever pending, and shutdown cancels it without
 * rescheduling.
 */
package com.tz.decoration.resources.qrcode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes a scan screen left idle for five minutes; onActivity starts the count again.
 */
public class InactivityTimer {

    /**
     * In milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long INACTIVITY_DELAY = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(final Activity activity) {
        finish = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        shutdown();
        handler.postDelayed(finish, INACTIVITY_DELAY);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
