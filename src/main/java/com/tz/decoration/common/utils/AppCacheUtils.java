/*
 * clearAllCache empties each folder recursively, leaving the folders themselves in place.
 */
package com.tz.decoration.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears what the settings screen counts as cache: the app cache folder and the apk, image,
 * info and QR code folders. The user cache (getCachesDir) stays.
 */
public class AppCacheUtils {

    public void clearAllCache(Context context) {
        File[] dirs = {context.getCacheDir(), StorageUtils.getApksDir(), StorageUtils.getImageDir(),
                StorageUtils.getInfoDir(), StorageUtils.getQRCodeDir()};
        for (File dir : dirs) {
            deleteChildren(dir);
        }
    }

    private static void deleteChildren(File dir) {
        // A null folder, a missing one or a plain file lists no children and ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete cannot remove a non-empty directory;
            // failed deletes are ignored.
            deleteChildren(child);
            child.delete();
        }
    }
}
