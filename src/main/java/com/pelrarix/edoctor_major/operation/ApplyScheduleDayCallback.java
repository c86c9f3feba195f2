/*
 * Receives the schedule for a doctor's day and shows its time and first address on the operation
 * apply screen. Every outcome closes the activity's progress dialogs. Failures only log and leave
 * the time and place fields unchanged.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ScheduleDayListener;
import com.pelrarix.edoctor_major.business.entity.ScheduleDay;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * 手术时间和地点请求回调
 */

class ApplyScheduleDayCallback implements ScheduleDayListener {

    final OperationApplyActivity activity;

    ApplyScheduleDayCallback(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {

        activity.dismissDialogs();
        Logger.getInstance().debug("ErrorMessage", apiStatus);
    }

    @Override
    public void onScheduleDay(ScheduleDay scheduleDay) {

        // Only the first address is shown; an empty address array leaves the place blank.
        activity.startTimeText.setText(scheduleDay.getPtime());
        //只显示第一个地点
        activity.placeText.setText(scheduleDay.getAddresses().length != 0 ? scheduleDay.getAddresses()[0] : "");

        // Black text marks both fields as filled, replacing the gray placeholder color set when
        // the doctor or form is reset.
        activity.startTimeText.setTextColor(activity.getResources().getColor(R.color.my_black));
        activity.placeText.setTextColor(activity.getResources().getColor(R.color.my_black));

        // The dialogs close only after both fields are filled and coloured.
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable e) {

        activity.dismissDialogs();
        Logger.getInstance().debug("Throwable", e);
    }
}
