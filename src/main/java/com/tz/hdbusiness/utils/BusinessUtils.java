package com.tz.hdbusiness.utils;

import java.math.BigDecimal;

/**
 * Business formatting helpers.
 */
public class BusinessUtils {
    /** A price with two decimals, e.g. "12.5" gives "12.50". */
    public static String formatPrice(String price) {
        // Rounds half up, so "12.345" gives "12.35"; an empty or non-numeric string throws
        // NumberFormatException.
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
