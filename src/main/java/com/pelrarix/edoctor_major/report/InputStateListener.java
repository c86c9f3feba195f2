package com.pelrarix.edoctor_major.report;

import com.pelrarix.edoctor_major.general.widget.OnKeyboardStateListener;

/**
 * Id -3 scrolls to the end and locks list touches, and -2 unlocks them. All other ids are ignored.
 */
class InputStateListener implements OnKeyboardStateListener {
	final PatientChatActivity activity;

	InputStateListener(PatientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardStateChanged(int id) {
		switch (id) {
			case -3:
				activity.chatListView.setSelection(activity.chatListView.getBottom());
				activity.listTouchLocked = true;
				break;
			case -2:
				activity.listTouchLocked = false;
				break;
		}
	}
}
