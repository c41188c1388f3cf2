/*
 * Reads the screen width in pixels from the DisplayMetrics that ObjectManager returns for the
 * context.
 */
package com.tz.decoration.common.utils;

import android.content.Context;

import com.tz.decoration.common.ObjectManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return ObjectManager.getDisplayMetrics(context).widthPixels;
    }
}
