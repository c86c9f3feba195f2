/*
 * One callback receiving the widget and a CalendarDay for the month now being shown.
 */
package com.pelrarix.edoctor_major.general.widget.CalendarView;

/**
 * Told when the calendar shows another month.
 */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
