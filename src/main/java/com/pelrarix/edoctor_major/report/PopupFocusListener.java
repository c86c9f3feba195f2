/*
 * Focus listener for PatientChatActivity; gaining focus is ignored, and the activity's
 * patientDataPopup must exist before focus can be lost.
 */
package com.pelrarix.edoctor_major.report;

import android.view.View;

/**
 * Closes the report state popup once its content loses focus.
 */
class PopupFocusListener implements View.OnFocusChangeListener {
	final PatientChatActivity activity;

	PopupFocusListener(PatientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus)
			activity.patientDataPopup.dismiss();
	}
}
