/*
 * Reacts to the input layout's keyboard state: on show it moves the chat list's selection and
 * locks list touches, on hide it unlocks them; any other id changes nothing.
 */
package com.pelrarix.edoctor_major.report;

import com.pelrarix.edoctor_major.general.widget.InputMethodLayout;
import com.pelrarix.edoctor_major.general.widget.OnKeyboardStateListener;

class InputStateListener implements OnKeyboardStateListener {
	final PatientChatActivity activity;

	InputStateListener(PatientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardStateChanged(int id) {
		switch (id) {
			case InputMethodLayout.KEYBOARD_STATE_SHOW:
				activity.chatListView.setSelection(activity.chatListView.getBottom());
				activity.listTouchLocked = true;
				break;
			case InputMethodLayout.KEYBOARD_STATE_HIDE:
				activity.listTouchLocked = false;
				break;
		}
	}
}
