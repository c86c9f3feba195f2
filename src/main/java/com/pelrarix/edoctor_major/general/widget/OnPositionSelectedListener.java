package com.pelrarix.edoctor_major.general.widget;

/**
 * Callback that receives the index of the chosen entry.
 */
public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
