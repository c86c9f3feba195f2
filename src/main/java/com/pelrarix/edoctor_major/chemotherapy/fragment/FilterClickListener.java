package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;

import com.pelrarix.edoctor_major.R;

/**
 * 其他日期按钮事件
 */
class FilterClickListener implements View.OnClickListener {
    final AppointmentManagerFragment fragment;

    FilterClickListener(AppointmentManagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // Loads "pass" reservations for the picked date and stores that date in pickerDate. The tabs
        // are reset before tvOtherDay is coloured, so its highlight is the last colour applied.
        // They are reset before the load, so the new date starts at page 0 with an empty list.
        fragment.pickerDate = fragment.timePicker.getSelectedDate();    //选择的日期
        fragment.resetDayTabs();
        fragment.loadAppointments("pass", fragment.pickerDate, false);
        fragment.tvOtherDay.setTextColor(fragment.getResources().getColor(R.color.not_answer));
    }
}
