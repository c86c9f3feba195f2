/*
 * Handles the check of whether the chosen doctor has a schedule on the update screen. Errors are
 * logged and close loading dialogs. A reply is logged, may show the schedule-required dialog and
 * closes loading dialogs, and on a first load it goes on to load operation types.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.ScheduleListener;
import com.pelrarix.edoctor_major.business.entity.hasSchedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

class UpdateScheduleCheckCallback implements ScheduleListener {
    final UpdateOperationActivity activity;
    final boolean reload;
    UpdateScheduleCheckCallback(UpdateOperationActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {
        Logger.getInstance().debug("ErrorMessage", apiStatus);
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable error) {
        Logger.getInstance().debug("Throwable", error);
        activity.dismissDialogs();
    }

    @Override
    public void onSchedule(hasSchedule schedule) {
        Logger.getInstance().debug("是否有排班", schedule.isOk());
        // When there is no schedule, the schedule dialog is shown, but processing still continues.
        if (!schedule.isOk()) activity.showScheduleRequiredDialog();
        activity.dismissDialogs();
        // loadOperationTypes(true) is called only when reload is false; a check with reload true
        // stops after closing dialogs.
        if(!reload) activity.loadOperationTypes(true);
    }
}
