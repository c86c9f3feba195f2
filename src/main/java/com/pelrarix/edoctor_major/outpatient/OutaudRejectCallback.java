/*
 * Same flow as the approval callback but for rejection. Success shows the not-passed toast, sets
 * updateModule to "yes" and finishes the activity; errors only close the dialogs and keep the
 * screen open.
 */
package com.pelrarix.edoctor_major.outpatient;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OutpatientView;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

final class OutaudRejectCallback implements OutpatientView {
	private final PatientDetailsActivity activity;
	
	OutaudRejectCallback(PatientDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServerError(ApiStatus status) {
		activity.dismissDialogs();
	}

	@Override
	public void onOutpatient(Outpatient outpatient) {
		// Only this toast text differs from OutaudPassCallback.
		ToastUtil.showToast(activity.context, activity.getString(R.string.outaud_no_tongguo_toast));
		activity.updateModule = "yes";
		activity.finish();
		activity.dismissDialogs();
	}
	
	@Override
	public void onError(Throwable t) {
		activity.dismissDialogs();
	}

}
