/*
 * Static helpers that format Dates with SimpleDateFormat under the Chinese locale and move them by
 * months or days with Calendar. CalendarData uses formatDate to build its keys.
 */
package com.pelrarix.edoctor_major.general.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and arithmetic for the calendar.
 */
public class CalendarUtils {

    public static String format(String pattern, Date date) {
        // A new formatter is made for each call, so no formatter instance is shared between
        // callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * e.g. "2017年03月".
     */
    public static String formatYearMonth(Date date) {
        return format("yyyy年MM月", date);
    }

    /**
     * e.g. "2017-03-08".
     */
    public static String formatDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static Date addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day to the end of a shorter month, e.g. 31 January plus one
        // month gives the last day of February. Negative counts move back.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
