/*
 * Lookups go through the day's "yyyy-MM-dd" string, so the map keys must use exactly that form. A
 * null map means no day is marked and every label is null.
 */
package com.pelrarix.edoctor_major.general.widget.CalendarView;

import java.util.Map;

/**
 * The marked days of the shown month: day ("yyyy-MM-dd") to the label shown under it, e.g. "(3)".
 */
public class CalendarData {

    private final Map<String, String> days;

    public CalendarData(Map<String, String> days) {
        this.days = days;
    }

    public boolean isMarked(CalendarDay day) {
        // containsKey is used, so a day mapped to a null label still counts as marked.
        return days != null && days.containsKey(CalendarUtils.formatDate(day.getDate()));
    }

    public String getLabel(CalendarDay day) {
        return days == null ? null : days.get(CalendarUtils.formatDate(day.getDate()));
    }
}
