/*
 * Reloads the day's operation list for the date picked in the fragment's time picker when the view
 * is clicked.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.view.View;

class DayDateClickListener implements View.OnClickListener {

    final OperationDayFragment fragment;

    DayDateClickListener(OperationDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The picker's date is stored before loading because loadOperations and the success
        // callback both read currentDate.
        fragment.currentDate = fragment.timePicker.getSelectedDate();
        fragment.loadOperations(false);
    }

}
