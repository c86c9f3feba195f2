/*
 * Keeps the title of the date wheel dialog in step with the wheels. On every change it asks
 * fragment.timePicker for the selected date and sets DateUtil.getWeekday of it as the title of the
 * WheelDialogBuilder given at construction.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.general.widget.wheelview.OnDateChangedListener;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

/**
 * Each wheel change retitles the date dialog with the date now selected, as it was titled when
 * opened.
 */
class DatePickerWheelListener implements OnDateChangedListener {

    final OperationApplyFragment fragment;
    final WheelDialogBuilder dialog;

    DatePickerWheelListener(OperationApplyFragment fragment, WheelDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDateChanged() {
        dialog.setTitle(DateUtil.getWeekday(fragment.timePicker.getSelectedDate()));
    }
}
