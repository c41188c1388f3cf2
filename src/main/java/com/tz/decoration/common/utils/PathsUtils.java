/*
 * Joins path segments with java.io.File and repairs a URL scheme separator that File collapses.
 */
package com.tz.decoration.common.utils;

import java.io.File;

public class PathsUtils {

    public static String combine(String... paths) {
        File file = new File(paths[0]);
        for (int i = 1; i < paths.length; i++) {
            file = new File(file, paths[i]);
        }
        String path = file.getPath();
        if (path.indexOf("://") < 0 && path.indexOf(":/") >= 0) {
            return path.replace(":/", "://");
        }
        return path;
    }
}
