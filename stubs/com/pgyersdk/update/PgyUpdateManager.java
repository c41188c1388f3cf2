// Stand-in for Pgyer's PgyUpdateManager: an app-distribution service that can't be had here, so it never offers an update.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    public static void register(Activity activity, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }
}
