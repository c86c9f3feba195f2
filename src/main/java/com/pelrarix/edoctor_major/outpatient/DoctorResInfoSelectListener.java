/*
 * Stores a slot picked from the time sheet on PatientDetailsActivity: its label goes into
 * timesView and its id into resInfoId, which is also logged at debug level.
 */
package com.pelrarix.edoctor_major.outpatient;

import com.pelrarix.edoctor_major.business.entity.DoctorResInfo;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

import java.util.List;

class DoctorResInfoSelectListener implements OnSheetItemClickListener {

	private final DoctorResInfoCallback parent;
	private final List<DoctorResInfo> resInfos;
	
	DoctorResInfoSelectListener(DoctorResInfoCallback parent, List<DoctorResInfo> resInfos) {
		this.parent = parent;
		this.resInfos = resInfos;
	}

    @Override
    public void onItemClick(int which) {
   	 // Positions are 1-based, so tapping the second item reads resInfos.get(1); the label uses the
   	 // same date-space-period form as the sheet item.
   	 parent.activity.timesView.setText(resInfos.get(which - 1).getOutDate()+" "+resInfos.get(which - 1).getOutPtime());
   	 parent.activity.resInfoId = resInfos.get(which - 1).getId();
   	 Logger.getInstance().debug("resInfoId", parent.activity.resInfoId);
    }
}
