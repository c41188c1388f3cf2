/*
 * Static conversions that do not throw on bad input: numbers and text become a double or an int
 * with a fallback, objects become non-null strings, and a bitmap becomes a JPEG file.
 */
package com.tz.decoration.common.utils;

import android.graphics.Bitmap;

import com.tz.decoration.common.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ConvertUtils {

    /**
     * Numbers as they are, text parsed; null or anything unparsable gives 0.
     */
    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            // Text is trimmed first, so " 3.5 " gives 3.5; "NaN" and "Infinity" parse as well.
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    /**
     * Numbers and numeric text (decimals cut off); null or anything unparsable gives defaultValue.
     */
    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Parsed as a double and then cast, so "12.9" gives 12. Values beyond the int range
            // clamp to Integer.MIN_VALUE or MAX_VALUE, and NaN gives 0.
            return value == null ? defaultValue : (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * null gives "".
     */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Writes the bitmap as a JPEG into the image folder; null when it cannot be written.
     */
    public static File toFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A random UUID without dashes names the file, so each call makes a new file.
        File file = new File(StorageUtils.getImageDir(), UUID.randomUUID().toString().replace("-", "") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail; try-with-resources closes the stream whether or
            // not writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (Exception e) {
            Logger.L.error("bitmap to file error:", e);
            return null;
        }
    }
}
