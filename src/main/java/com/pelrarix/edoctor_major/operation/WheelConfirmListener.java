/*
 * Keeps the wheel dialog's title in step with the date picker: on each date change, the title
 * becomes the weekday that DateUtil.getWeekday derives from the selected date string.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.general.widget.wheelview.OnDateChangedListener;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

class WheelConfirmListener implements OnDateChangedListener {
    final UpdateOperationActivity activity;
    final WheelDialogBuilder wheel;
    WheelConfirmListener(UpdateOperationActivity activity, WheelDialogBuilder wheel) {
        this.activity = activity;
        this.wheel = wheel;
    }

    @Override
    public void onDateChanged() {
        wheel.setTitle(DateUtil.getWeekday(activity.timePicker.getSelectedDate()));
    }
}
