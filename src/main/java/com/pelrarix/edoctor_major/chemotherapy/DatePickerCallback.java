package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class DatePickerCallback implements OnSheetItemClickListener {

    private final AppointmentAuditDetailsActivity activity;

    DatePickerCallback(AppointmentAuditDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * which is 1-based. The picked date is stored in selectedOutDate and shown, and the loading
     * dialog appears before the schedule load starts.
     */
    @Override
    public void onItemClick(int which) {
        activity.selectedOutDate = activity.dates.get(which - 1);
        activity.scheduleDateView.setText(activity.selectedOutDate);
        activity.showMessageDialog(activity.getString(R.string.loading));
        activity.loadDoctorSchedule();
    }
}
