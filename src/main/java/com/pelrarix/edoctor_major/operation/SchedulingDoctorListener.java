/*
 * On a doctor pick in the scheduling screen, disables the save button, sets the doctor id and
 * name, clears the address and loads that doctor's schedule.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class SchedulingDoctorListener implements OnSheetItemClickListener {
    final OperationSchedulingActivity activity;
    SchedulingDoctorListener(OperationSchedulingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        activity.saveView.setBackgroundResource(R.drawable.radius_my_gary_normal);
        activity.saveView.setClickable(false);
        // The sheet index is one-based, so index 1 selects doctorList.get(0).
        activity.doctorId = activity.doctorList.get(index - 1).getId();
        activity.doctorView.setText(activity.doctorList.get(index - 1).getName());
        activity.addressEdit.setText("");
        activity.loadSchedule(activity.doctorId,true);

    }
}
