/*
 * On confirm, copies the picker's selected date string into lastMenstruationDate and shows the
 * same text in lastMenstruationDateView.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

class DateConfirmClickListener implements View.OnClickListener {
    final UpdateOperationActivity activity;
    DateConfirmClickListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lastMenstruationDate=activity.timePicker.getSelectedDate();
        activity.lastMenstruationDateView.setText(activity.timePicker.getSelectedDate());
    }
}
