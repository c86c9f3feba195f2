/*
 * Callback that SheetItemClickListener calls with the tapped entry's position.
 */
package com.pelrarix.edoctor_major.general.widget;

public interface OnSheetItemClickListener {
    void onItemClick(int position);
}
