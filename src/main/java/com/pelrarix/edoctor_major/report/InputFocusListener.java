package com.pelrarix.edoctor_major.report;

import android.view.View;

/**
 * Closes the report state popup once its content loses focus.
 */
class InputFocusListener implements View.OnFocusChangeListener {
	final PatientChatActivity activity;

	InputFocusListener(PatientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus)
			activity.patientDataPopup.dismiss();
	}
}
