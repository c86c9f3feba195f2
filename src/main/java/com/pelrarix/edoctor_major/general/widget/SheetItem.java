/*
 * Holds one action sheet entry: its text, color, click callback and owning dialog, kept
 * package-visible for the dialog code to read.
 */
package com.pelrarix.edoctor_major.general.widget;

public class SheetItem {

    final ActionSheetDialog dialog;
    String text;
    ActionSheetDialog.SheetItemColor color;
    OnSheetItemClickListener listener;

    public SheetItem(ActionSheetDialog dialog, String text, ActionSheetDialog.SheetItemColor color, OnSheetItemClickListener listener) {
        this.dialog = dialog;
        this.text = text;
        this.color = color;
        this.listener = listener;
    }
}
