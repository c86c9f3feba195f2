/*
 * Returns listTouchLocked from onTouch, so while the keyboard is shown the list's own touch
 * handling is skipped.
 */
package com.pelrarix.edoctor_major.report;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
	final PatientChatActivity activity;

	ChatTouchListener(PatientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.listTouchLocked;
	}
}
