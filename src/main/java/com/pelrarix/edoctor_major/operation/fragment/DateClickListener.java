/*
 * Handles the save button of a date wheel dialog in OperationApplyFragment, reading the date from
 * fragment.timePicker. One class serves two dialogs, chosen by isOperationDate.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

/**
 * 日期选择确认. For the operation date (row 1) a day before today is refused; a new date clears the
 * time slot, doctor and address and loads the slots of that day. For the last period date a day
 * after today is refused.
 */
class DateClickListener implements View.OnClickListener {

    final OperationApplyFragment fragment;
    final boolean isOperationDate;

    DateClickListener(OperationApplyFragment fragment, boolean isOperationDate) {
        this.fragment = fragment;
        this.isOperationDate = isOperationDate;
    }

    @Override
    public void onClick(View v) {
        String selected = fragment.timePicker.getSelectedDate();
        if (isOperationDate) {
            if (!DateUtil.isBefore(selected, DateUtil.getCurrentDate())) {
                fragment.operationDate = selected;
                fragment.postItems.set(1, fragment.getString(R.string.operation_date) + selected);
                // resetPtimeSelection runs before the adapter refresh, so the new date and the
                // cleared rows are drawn in one pass.
                fragment.resetPtimeSelection();
                fragment.adapter.notifyDataSetChanged();
                // Slots are reloaded only after the reset, so a slot of the previous date cannot
                // stay selected.
                fragment.loadOperationTimes(true);
            } else {
                ToastUtil.showToastRes(fragment.context, R.string.chemo_set_date_err);
            }
        } else {
            // The arguments are swapped compared with the branch above, so here the check refuses
            // a date after today rather than before it.
            if (!DateUtil.isBefore(DateUtil.getCurrentDate(), selected)) {
                fragment.defaultDate = selected;
                // The last period date goes straight into timeText; it does not touch postItems or
                // the adapter.
                fragment.timeText.setText(selected);
            } else {
                ToastUtil.showToast(fragment.context, "是否记错时间了呢？");
            }
        }
    }
}
