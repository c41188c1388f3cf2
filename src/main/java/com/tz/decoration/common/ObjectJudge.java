/*
 * Static checks for null or empty collections, maps, arrays and strings, plus two runtime probes:
 * whether a named service is running and whether a native library can be loaded.
 */
package com.tz.decoration.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

public class ObjectJudge {

    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        // TextUtils.isEmpty counts null and "" as empty; a string made only of spaces is not
        // empty.
        return TextUtils.isEmpty(value);
    }

    /**
     * True when a running service's class name is className, or ends with "." + className
     * (callers pass the simple name).
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every running service, using Integer.MAX_VALUE as the limit, and returns at the
        // first match.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // An entry without a component compares as "", which matches only an empty className.
            String name = info.service == null ? "" : info.service.getClassName();
            if (name.equals(className) || name.endsWith("." + className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the native library; false when it is not there.
     */
    public static boolean checkOrLoadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
