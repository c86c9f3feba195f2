/*
 * Takes the date chosen in the activity's time picker, and if it is today or later, writes it into
 * the second scheme row and redraws the list. An earlier date only shows an error toast and leaves
 * activity.date as it was.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.chemotherapy.fragment.SchemeItem;

class DateChangeClickListener implements View.OnClickListener {
    final UpdateProgrammeActivity activity;

    DateChangeClickListener(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!DateUtil.isBefore(activity.timePicker.getSelectedDate(), DateUtil.getCurrentDate())) {
            activity.date = activity.timePicker.getSelectedDate();
            // Index 1 is the only row this listener rewrites, and notifyDataSetChanged below makes
            // the list show the new value.
            SchemeItem item = activity.items.get(1);
            item.setValue(activity.date);
            activity.items.set(1, item);
            activity.listAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToastRes(activity.context, R.string.chemo_set_date_err);
        }
    }

}
