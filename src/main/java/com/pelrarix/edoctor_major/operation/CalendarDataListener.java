package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.CountMapListener;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.CalendarView.CalendarData;

import java.util.Map;

/**
 * Turns the per-date string map into calendar data for the view.
 */
class CalendarDataListener implements CountMapListener {
    final CalendarActivity activity;
    CalendarDataListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountMap(Map<String, String> stringStringMap) {
        // Each result replaces the whole calendar data set rather than merging into it.
        // Kept in decorators as well as pushed to the calendar view.
        activity.decorators = new CalendarData(stringStringMap);
        activity.calendarView.setCalendarData(activity.decorators);
    }


    /**
     * Errors are only logged, and the calendar keeps whatever data it already had.
     */
    @Override
    public void onError(Throwable error) {
        Logger.getInstance().debug("Throwable", error);
    }
}
