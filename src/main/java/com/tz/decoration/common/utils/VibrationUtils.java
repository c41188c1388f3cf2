/*
 * Runs one vibration of the given length through the activity's Vibrator system service. The call
 * returns at once while the device vibrates.
 */
package com.tz.decoration.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrationUtils {

    /**
     * Vibrates for the given milliseconds (needs the VIBRATE permission).
     */
    public static void VibrationTip(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
