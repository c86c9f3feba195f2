/*
 * Receives the schedule-day reply for UpdateOperationActivity. A successful reply fills the
 * activity's start time and location views. Every outcome, success or failure, ends by dismissing
 * the activity's dialogs, so a loading dialog never stays open.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.ScheduleDayListener;
import com.pelrarix.edoctor_major.business.entity.ScheduleDay;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * Shows the scheduled start time and location for the chosen operation day.
 */
class UpdateScheduleDayCallback implements ScheduleDayListener {
    /**
     * The owning activity; its views and dismissDialogs are reached directly through this
     * reference.
     */
    final UpdateOperationActivity activity;
    UpdateScheduleDayCallback(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures leave the start time and location views unchanged.
     */
    @Override
    public void onApiError(ApiStatus apiStatus) {
        activity.dismissDialogs();
        Logger.getInstance().debug("ErrorMessage", apiStatus);

    }

    @Override
    public void onError(Throwable throwable) {
        activity.dismissDialogs();
        Logger.getInstance().debug("Throwable",throwable);

    }

    @Override
    public void onScheduleDay(ScheduleDay scheduleDay) {
        activity.startTimeView.setText(scheduleDay.getPtime());
        // Only the first address is shown, even when several are returned; none leaves it blank.
        activity.locationView.setText(scheduleDay.getAddresses().length != 0 ? scheduleDay.getAddresses()[0] : "");
        // Dismissed only after both views are set, so the new values are in place when the dialog
        // goes.
        activity.dismissDialogs();

    }
}
