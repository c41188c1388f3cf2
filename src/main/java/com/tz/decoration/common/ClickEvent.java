/*
 * All callers share one set of static state, and the synchronized method updates it so that every
 * click becomes the new reference point.
 */
package com.tz.decoration.common;

import android.os.SystemClock;

/**
 * Tells a second click on the same view within INTERVAL ms from a new one.
 */
public class ClickEvent {

    private static final long INTERVAL = 800;
    private static long lastClickTime = 0;
    private static int lastViewId = 0;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(0);
    }

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks on view 5 at 1000 ms and at 1500 ms give true for the second (500 <
        // 800); a click on view 6 at 1600 ms then gives false because the view differs.
        boolean fast = viewId == lastViewId && lastClickTime > 0 && now - lastClickTime < INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
