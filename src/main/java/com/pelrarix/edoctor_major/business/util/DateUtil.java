/*
 * Converts between Date objects and "yyyy-MM-dd" day strings and does day arithmetic on them.
 * Every method builds a new strict formatter through dayFormat, so no SimpleDateFormat is shared
 * between threads. parseDate is the common entry point, so getNextDate, isBefore and getWeekday
 * all throw IllegalArgumentException on malformed input.
 */
package com.pelrarix.edoctor_major.business.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" strings.
 */
public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday, which Calendar numbers 1, comes first.
     */
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat dayFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Non-lenient parsing rejects impossible days such as "2017-02-30" instead of rolling them
        // into March.
        format.setLenient(false);
        return format;
    }

    /**
     * The request timestamp header: milliseconds since the epoch.
     */
    public static String getTimestamp(Context context) {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return dayFormat().format(new Date());
    }

    /**
     * The day after the given "yyyy-MM-dd" date.
     */
    public static String getNextDate(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(date));
        // Calendar carries over month and year ends, so "2017-12-31" gives "2018-01-01".
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return dayFormat().format(calendar.getTime());
    }

    /**
     * True when date1 is a day strictly before date2.
     */
    public static boolean isBefore(String date1, String date2) {
        // Both dates parse to midnight in the default time zone, so two equal days give false.
        return parseDate(date1).before(parseDate(date2));
    }

    /**
     * Parses "yyyy-MM-dd"; a text that is no such date throws IllegalArgumentException.
     */
    public static Date parseDate(String date) {
        try {
            return dayFormat().parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The weekday of a "yyyy-MM-dd" date, e.g. "星期二".
     */
    public static String getWeekday(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(date));
        // For "2017-03-07", a Tuesday, DAY_OF_WEEK is 3, which picks index 2.
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Pads a date such as "2017-3-5" to "2017-03-05".
     */
    public static String convertDate(String date) {
        // Expects exactly three numeric parts: fewer parts throw ArrayIndexOutOfBoundsException
        // and non-digits throw NumberFormatException; ranges are not checked, so "2017-13-5" gives
        // "2017-13-05".
        String[] parts = date.split("-");
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
}
