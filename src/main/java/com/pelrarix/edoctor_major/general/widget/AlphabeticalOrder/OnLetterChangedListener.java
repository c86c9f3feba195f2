/*
 * Callback that SideBar calls with the label newly under the touch.
 */
package com.pelrarix.edoctor_major.general.widget.AlphabeticalOrder;

public interface OnLetterChangedListener {
    public void onLetterChanged(String letter);
}
