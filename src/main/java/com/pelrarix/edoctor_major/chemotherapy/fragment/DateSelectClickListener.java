/*
 * Handles confirmation of the date picker on the scheme form. A date not earlier than the current
 * date is copied into the fragment and shown in the second scheme row. An earlier date only shows
 * an error toast.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class DateSelectClickListener implements View.OnClickListener {
    final FormulateSchemeFragment fragment;
    DateSelectClickListener(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!DateUtil.isBefore(fragment.datePicker.getSelectedDate(), DateUtil.getCurrentDate())) {
            fragment.date = fragment.datePicker.getSelectedDate();
            // Index 1 is the date row; it is updated in place and the adapter refreshed so the row
            // shows the new value.
            SchemeItem schemeItem = fragment.schemeItems.get(1);
            schemeItem.setValue(fragment.date);
            fragment.schemeItems.set(1, schemeItem);
            fragment.schemeAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToastRes(fragment.context, R.string.chemo_set_date_err);
        }
    }
}
