/*
 * Plain enum with no fields; only the constants themselves carry meaning.
 */
package com.tz.decoration.common.enums;

/**
 * Where a new apk downloads: in a window or in the notification bar.
 */
public enum ApkDownloadType {
    NOTIFICATION, WINDOW
}
