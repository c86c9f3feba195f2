/*
 * One callback receiving the widget, the tapped day and its new selected flag.
 */
package com.pelrarix.edoctor_major.general.widget.CalendarView;

/**
 * Told when the user taps an enabled day.
 */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
