/*
 * Applies a doctor picked in the action sheet to PatientDetailsActivity: it shows the name,
 * records the doctor id and resets any time slot chosen earlier.
 */
package com.pelrarix.edoctor_major.outpatient;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.AssignDoctor;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

import java.util.List;

class AssignDoctorSelectListener implements OnSheetItemClickListener {

	private final AssignDoctorCallback parent;
	private final List<AssignDoctor> doctors;
	
	AssignDoctorSelectListener(AssignDoctorCallback parent, List<AssignDoctor> doctors) {
		this.parent = parent;
		this.doctors = doctors;
	}

    @Override
    public void onItemClick(int which) {
   	 // Sheet positions arrive 1-based, so item 1 maps to doctors.get(0). The time label and
   	 // resInfoId are reset because a slot picked earlier belonged to the previous doctor.
   	 parent.activity.teamDoctorView.setText(doctors.get(which - 1).getName());
        // 重新选择后，选择的时间段清空
   	 parent.activity.timesView.setText(R.string.select_date_toast);
   	 parent.activity.resInfoId = null;
   	 parent.activity.selectedDoctor = doctors.get(which - 1).getId();
    }
}
