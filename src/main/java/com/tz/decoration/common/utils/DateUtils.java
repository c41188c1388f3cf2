/*
 * Static date helpers over Calendar and SimpleDateFormat in the device's default locale and time
 * zone. Formatting uses the pattern each DateFormatEnum carries.
 */
package com.tz.decoration.common.utils;

import com.tz.decoration.common.enums.DateFormatEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The calendar at timeMillis with amount added to field (e.g. Calendar.MONTH, -1).
     */
    public static Calendar getCalendar(long timeMillis, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        // Calendar.add adjusts larger fields too, so January 31 plus one month gives the last day
        // of February.
        cal.add(field, amount);
        return cal;
    }

    public static String getDate(DateFormatEnum format, long timeMillis) {
        return getDateTime(format, new Date(timeMillis));
    }

    /**
     * The current time in the format.
     */
    public static String getDateTime(DateFormatEnum format) {
        return getDateTime(format, new Date());
    }

    public static String getDateTime(DateFormatEnum format, Date date) {
        // A new formatter each call, since a SimpleDateFormat instance must not be shared between
        // threads.
        return new SimpleDateFormat(format.getValue(), Locale.getDefault()).format(date);
    }

    /**
     * Whole hours from start to end.
     */
    public static long getHourTimeDiff(long startMillis, long endMillis) {
        // Integer division truncates toward zero: 150 minutes gives 2 and -90 minutes gives -1.
        return (endMillis - startMillis) / (60 * 60 * 1000L);
    }
}
