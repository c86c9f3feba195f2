/*
 * Receives InputMethodLayout's state constant on every height change after the first layout.
 */
package com.pelrarix.edoctor_major.general.widget;

/**
 * Told when the soft keyboard opens (KEYBOARD_STATE_SHOW) or closes (KEYBOARD_STATE_HIDE).
 */
public interface OnKeyboardStateListener {
    void onKeyboardStateChanged(int state);
}
