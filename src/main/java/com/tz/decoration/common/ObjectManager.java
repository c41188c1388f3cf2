/*
 * Static shortcuts that get system objects from a Context: the window manager, the package
 * manager, this app's package and application info, and the default display's metrics. The package
 * lookups use the context's own package name. They pass on NameNotFoundException instead of
 * handling it.
 */
package com.tz.decoration.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ObjectManager {

    public static WindowManager getWindowManager(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm;
    }

    public static PackageManager getPackageManager(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm;
    }

    public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
    	// Flag 0 asks for the basic package info with no optional sections such as activities or
    	// permissions.
    	return (getPackageManager(context).getPackageInfo(context.getPackageName(), 0));
    }

    public static ApplicationInfo getApplicationInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
    	return (getPackageManager(context).getApplicationInfo(context.getPackageName(), flags));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // A new DisplayMetrics is filled in place by getMetrics from the default display of the
        // window manager.
        DisplayMetrics dm = new DisplayMetrics();
        ObjectManager.getWindowManager(context).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

}
