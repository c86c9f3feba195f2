/*
 * Receives the consultation time slots for the selected doctor and offers them in an action sheet.
 * Dialogs are closed on every outcome. An empty list shows a toast; otherwise each slot becomes
 * one item whose label is the date, a space, then the period.
 */
package com.pelrarix.edoctor_major.outpatient;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.DoctorResInfoView;
import com.pelrarix.edoctor_major.business.entity.DoctorResInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog.SheetItemColor;

import java.util.List;

/**
 * 显示会诊时间段 事件监听回调
 *
 */
final class DoctorResInfoCallback implements DoctorResInfoView {
	/**
	 * Package-visible so DoctorResInfoSelectListener can write the chosen slot into the activity.
	 */
	final PatientDetailsActivity activity;
	
	public DoctorResInfoCallback(PatientDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServerError(ApiStatus status) {
		activity.dismissDialogs();
	}

	@Override
	public void onDoctorResInfos(List<DoctorResInfo> doctorResInfos) {
		activity.dismissDialogs();
		if(doctorResInfos.size() == 0) {
        	ToastUtil.showToast(activity.context, activity.getString(R.string.no_outaud_date));
        } else {
        	// The sheet cannot be cancelled or dismissed by an outside touch, so it closes only
        	// through a slot item.
        	ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity.context)
        			.builder().setTitle(activity.getString(R.string.select_outaud_date)).setCancelable(false).setCanceledOnTouchOutside(false);
        	if(doctorResInfos != null) {
        			for(int i = 0; i < doctorResInfos.size(); i++) {
        					// Each item gets its own listener, but all of them hold the same list.
        					// The position passed on click, not the listener instance, decides
        					// which slot is used.
        					actionSheetDialog.addSheetItem(doctorResInfos.get(i).getOutDate()+" "+ doctorResInfos.get(i).getOutPtime(), SheetItemColor.Blue, new DoctorResInfoSelectListener(this, doctorResInfos));
        			}
        	}
        	actionSheetDialog.show();
         }
	}
	
	@Override
	public void onError(Throwable t) {
		activity.dismissDialogs();
	}
    
}
