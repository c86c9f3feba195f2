/*
 * Keeps the date wheel dialog's title showing the weekday of the date currently selected in the
 * fragment's time picker.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.general.widget.wheelview.OnDateChangedListener;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

class WheelDateCallback implements OnDateChangedListener {

    final OperationDayFragment fragment;
    final WheelDialogBuilder wheelView;

    WheelDateCallback(OperationDayFragment fragment, WheelDialogBuilder wheelView) {
        this.fragment = fragment;
        this.wheelView = wheelView;
    }

    @Override
    public void onDateChanged() {
        // Runs on every wheel change, so the title follows the picker before the date is
        // confirmed.
        wheelView.setTitle(DateUtil.getWeekday(fragment.timePicker.getSelectedDate()));
    }

}
