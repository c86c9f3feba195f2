package com.pelrarix.edoctor_major.operation;

import android.view.View;

import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

/**
 * 日期监听
 */

class DateClickListener implements View.OnClickListener {

    final OperationApplyActivity activity;

    DateClickListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The pick is stored only when isBefore(today, selected) is false. Otherwise nothing
        // changes and the toast is shown. An accepted date is also kept in activity.lastPeriodDate.
        if (!DateUtil.isBefore(DateUtil.getCurrentDate(), activity.datePicker.getSelectedDate())) {
            activity.lastPeriodDate = activity.datePicker.getSelectedDate();
            activity.lastPeriodDateText.setText(activity.datePicker.getSelectedDate());
        } else {
            ToastUtil.showToast(activity.context, "是否记错时间了呢？");
        }
    }
}
