package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.CountMapListener;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.CalendarView.CalendarData;

import java.util.Map;

class CalendarMapCallback implements CountMapListener {
    final CalendarActivity activity;

    CalendarMapCallback(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountMap(Map<String, String> countList) {
        // Each result replaces the whole calendar data set rather than merging into it.
        activity.decorators = new CalendarData(countList);
        activity.calendarView.setCalendarData(activity.decorators);
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only logged, so the calendar keeps its previous data.
        Logger.getInstance().debug("Throwable", throwable);
    }
}
