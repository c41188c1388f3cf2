/*
 * A single shared instance writes error and info messages to logcat, all under one tag. Where a
 * source or tag argument is given, it becomes a prefix of the message text.
 */
package com.tz.decoration.common.logger;

import android.util.Log;

/**
 * The app's log, written to logcat under one tag: Logger.L.error(...), Logger.L.info(...).
 */
public class Logger {

    public static final Logger L = new Logger();
    private static final String TAG = "decoration";

    public void error(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(message));
    }

    public void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public void error(Object source, String message) {
        Log.e(TAG, source + ": " + message);
    }

    /**
     * A failed http request: status code, error, headers and body.
     */
    public void error(int statusCode, Throwable throwable, String headers, String body) {
        // Logged at error level, with the throwable's stack trace added after the message.
        Log.e(TAG, "http status " + statusCode + ", headers " + headers + ", body " + body, throwable);
    }

    public void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void info(String tag, String message) {
        // The tag argument only prefixes the message; the logcat tag is always TAG.
        Log.i(TAG, tag + ": " + message);
    }
}
