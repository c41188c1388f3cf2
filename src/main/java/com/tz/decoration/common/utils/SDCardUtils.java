/*
 * True only when external storage is mounted read-write; a read-only mount reports
 * MEDIA_MOUNTED_READ_ONLY and gives false.
 */
package com.tz.decoration.common.utils;

import android.os.Environment;

public class SDCardUtils {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
