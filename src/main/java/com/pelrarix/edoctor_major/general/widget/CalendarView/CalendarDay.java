/*
 * A value type compared by year, month and day only. from and today read these through the default
 * Calendar, and getDate rebuilds a Date at midnight. A null Date gives a null day.
 */
package com.pelrarix.edoctor_major.general.widget.CalendarView;

import java.util.Calendar;
import java.util.Date;

/**
 * One day (year, 0-based month, day of month).
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return from(new Date());
    }

    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field first, so the Date is midnight of that day with no leftover
        // time from the current moment.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Distinct for every valid date, since the month is below 12 and the day below 100.
        // Example: 8 March 2017, with month 2, gives 20170208.
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        // Adds 1 because the stored month is 0-based, so March prints as "2017-3-8".
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
