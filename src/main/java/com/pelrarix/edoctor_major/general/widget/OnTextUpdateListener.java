/*
 * ClearEditText calls it from afterTextChanged, including after a clear tap.
 */
package com.pelrarix.edoctor_major.general.widget;

/**
 * Callback that receives the field's text after each change.
 */
public interface OnTextUpdateListener {
    void onTextUpdate(String text);
}
