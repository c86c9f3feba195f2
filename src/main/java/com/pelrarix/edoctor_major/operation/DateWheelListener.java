/*
 * Keeps the wheel date dialog's title in step with the picker: each time the selected date
 * changes, the title becomes the weekday of activity.datePicker's current selection.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.general.widget.wheelview.OnDateChangedListener;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

/**
 * 选择日期之后
 */

class DateWheelListener implements OnDateChangedListener {

    final OperationApplyActivity activity;

    final WheelDialogBuilder dialog;

    DateWheelListener(OperationApplyActivity activity, WheelDialogBuilder dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDateChanged() {

        // The selection is read at the moment of the change, so the title follows the latest wheel
        // position.
        dialog.setTitle(DateUtil.getWeekday(activity.datePicker.getSelectedDate()));
    }
}
