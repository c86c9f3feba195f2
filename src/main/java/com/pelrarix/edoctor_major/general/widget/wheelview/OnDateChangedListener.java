/*
 * Declares a single callback with no arguments, so the new date must be read from the picker.
 */
package com.pelrarix.edoctor_major.general.widget.wheelview;

/**
 * Told by TimePickerView each time a wheel settles on a new value.
 */
public interface OnDateChangedListener {
    void onDateChanged();
}
