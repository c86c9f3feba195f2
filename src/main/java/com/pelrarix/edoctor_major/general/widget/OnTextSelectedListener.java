package com.pelrarix.edoctor_major.general.widget;

/**
 * Callback that receives the text of the chosen entry.
 */
public interface OnTextSelectedListener {
    void onTextSelected(String text);
}
