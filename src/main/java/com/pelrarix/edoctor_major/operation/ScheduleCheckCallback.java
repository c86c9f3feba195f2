/*
 * Reacts to the schedule check made while applying for an operation. When isOk is false, the
 * activity shows its schedule-required dialog. Every path logs what it received, including API
 * errors and exceptions, and then dismisses the activity's dialogs.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.ScheduleListener;
import com.pelrarix.edoctor_major.business.entity.hasSchedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * 检测手术申请时是否有排班
 */

class ScheduleCheckCallback implements ScheduleListener {

    final OperationApplyActivity activity;

    ScheduleCheckCallback(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {

        Logger.getInstance().debug("ErrorMessage", apiStatus);
        activity.dismissDialogs();
    }

    @Override
    public void onSchedule(hasSchedule hasschedule) {

        Logger.getInstance().debug("是否有排班", hasschedule.isOk());
        if (!hasschedule.isOk()) {
            activity.showScheduleRequiredDialog();
        }
        // This runs whether or not the schedule-required dialog was shown, so the progress dialog
        // is closed on both branches.
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable e) {

        Logger.getInstance().debug("Throwable", e);
        activity.dismissDialogs();
    }
}
