// Stand-in for Tencent MTA's StatReportStrategy.
package com.tencent.stat;

public enum StatReportStrategy {
    APP_LAUNCH
}
