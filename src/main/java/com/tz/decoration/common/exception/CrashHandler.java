/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the handler that
 * was there before, so a crash is logged first and then passed on.
 */
package com.tz.decoration.common.exception;

import android.content.Context;

import com.tz.decoration.common.logger.Logger;

/**
 * Default handler for uncaught exceptions: logs the crash, then hands it to the handler that was
 * installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler = null;
    private String packageName = "";

    public void init(Context context, String packageName) {
        this.packageName = packageName;
        // The check stops a second init from saving this handler as its own predecessor, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.L.error(packageName + " crashed in thread " + thread.getName(), ex);
        // When there was no earlier handler, the crash is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
