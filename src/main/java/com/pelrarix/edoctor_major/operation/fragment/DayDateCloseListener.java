/*
 * Negative button listener that OperationDayFragment.showDatePicker passes to its date dialog.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.view.View;

/**
 * Keeps the OperationDayFragment passed at construction; a click triggers no action here.
 */
class DayDateCloseListener implements View.OnClickListener {

    final OperationDayFragment fragment;

    DayDateCloseListener(OperationDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }

}
