package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class UpdateDoctorListener implements OnSheetItemClickListener {
    final UpdateOperationActivity activity;
    UpdateDoctorListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        // Reselecting the current doctor does nothing. A new doctor resets the date, start time
        // and location, then checks that doctor's schedule.
        if (!activity.doctorId.equals(activity.doctorList.get(index - 1).getId())) {
            activity.doctorId = activity.doctorList.get(index - 1).getId();
            activity.doctorView.setText(activity.doctorList.get(index - 1).getName());
            activity.operationDateView.setText("请选择");
            activity.startTimeView.setText("选择手术日期后可见");
            activity.locationView.setText("选择手术日期后可见");
            activity.checkDoctorSchedule(activity.doctorId,true);

        }
    }
}
