// Stand-in for Tencent MTA's StatConfig: the stand-in statistics service reports nothing, so it keeps no settings.
package com.tencent.stat;

public class StatConfig {
    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setSessionTimoutMillis(int millis) {
    }
}
