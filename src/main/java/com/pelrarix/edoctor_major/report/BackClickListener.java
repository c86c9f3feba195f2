/*
 * Closes the chat on the header back button through finish rather than onBackPressed, so no result
 * is set.
 */
package com.pelrarix.edoctor_major.report;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PatientChatActivity activity;

	BackClickListener(PatientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
