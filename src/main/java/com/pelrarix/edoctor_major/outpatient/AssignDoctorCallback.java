/*
 * Receives the result of the consultation doctor lookup for PatientDetailsActivity and lets the
 * user pick one doctor from an action sheet. Every callback first closes the activity's dialogs.
 * An empty list only shows a toast; otherwise each doctor becomes one sheet item, and each item's
 * AssignDoctorSelectListener shares the same list and writes the choice back into the activity.
 */
package com.pelrarix.edoctor_major.outpatient;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.AssignDoctorView;
import com.pelrarix.edoctor_major.business.entity.AssignDoctor;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog.SheetItemColor;

import java.util.List;

/**
 * 会诊科室医生回调
 *
 */
final class AssignDoctorCallback implements AssignDoctorView {
	/**
	 * Package-visible so AssignDoctorSelectListener can reach the activity's views and selection
	 * fields through this callback.
	 */
	final PatientDetailsActivity activity;
	
	public AssignDoctorCallback(PatientDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServerError(ApiStatus status) {
		activity.dismissDialogs();
	}

	@Override
	public void onAssignDoctors(final List<AssignDoctor> doctors) {
		activity.dismissDialogs();
		if(doctors.size() == 0) {
			ToastUtil.showToast(activity.context, activity.getString(R.string.no_outaud_doctor));
		} else {
			// Both cancel and outside-touch dismissal are turned off, so the sheet closes only
			// through one of its items.
			ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity.context)
					.builder().setTitle(activity.getString(R.string.select_outaud_doctor)).setCancelable(false).setCanceledOnTouchOutside(false);
			for(int i = 0; i < doctors.size(); i++) {
				actionSheetDialog.addSheetItem(doctors.get(i).getName(), SheetItemColor.Blue, new AssignDoctorSelectListener(this, doctors));
			}
			actionSheetDialog.show();
		}
	}
	
	@Override
	public void onError(Throwable t) {
		activity.dismissDialogs();
	}
    
}
