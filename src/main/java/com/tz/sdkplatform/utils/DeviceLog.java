/*
 * Sends the given text unchanged to the shared logger at info level.
 */
package com.tz.sdkplatform.utils;

import com.tz.decoration.common.logger.Logger;

/**
 * Writes a line about the device (e.g. the screen size) to the log.
 */
public class DeviceLog {
    public static void record(String text) {
        Logger.L.info(text);
    }
}
