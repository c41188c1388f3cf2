/*
 * Each constant stores one pattern string, which getValue returns for use with a date formatter.
 */
package com.tz.decoration.common.enums;

/**
 * SimpleDateFormat patterns.
 */
public enum DateFormatEnum {
    MMDD("MM-dd"),
    YYMMDD("yyyy-MM-dd"),
    YYYYMM("yyyy-MM"),
    YYYYMMDDHHMMSS("yyyy-MM-dd HH:mm:ss");

    private final String value;

    DateFormatEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
