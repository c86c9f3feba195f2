/*
 * Success relay for the one-day schedule request of an OperationSchedulePresenter. The ScheduleDay
 * reply object goes to onScheduleDay unchanged, through the listener field found on the presenter
 * when the reply comes.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ScheduleDay;

/**
 * Delivers the day's schedule to scheduleDayListener, which must be set before the response
 * arrives.
 */
class ScheduleDayResultForwarder implements Listener<ScheduleDay> {
    final OperationSchedulePresenter owner;

    ScheduleDayResultForwarder(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ScheduleDay scheduleDay) {
        owner.scheduleDayListener.onScheduleDay(scheduleDay);
    }
}
