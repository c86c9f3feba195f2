/*
 * Binds each ChemoPatient to a search result row showing the name, case name, treatment course and
 * start date.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class PatientQueryAdapter extends CommonAdapter<ChemoPatient> {
    final ChemoPatientQueryActivity activity;

    PatientQueryAdapter(ChemoPatientQueryActivity activity, Context mContext, List<ChemoPatient> mItems, int layoutId) {
        super(mContext, mItems, layoutId);
        this.activity = activity;
    }


    @Override
    public void convert(ViewHolder viewHolder, ChemoPatient item) {
        viewHolder.setText(R.id.tv_chemo_pat_name, item.getUserName());
        viewHolder.setText(R.id.tv_chemo_pat_programme, item.getCaseName());
        // A level of 0 shows the wait_res text instead of a number. Any other level, for example
        // 3, is formatted through chemo_level_number.
        viewHolder.setText(R.id.tv_chemo_pat_course, item.getLevel() == 0 ? activity.getString(R.string.wait_res) : String.format(activity.getString(R.string.chemo_level_number), item.getLevel()));
        viewHolder.setText(R.id.tv_chemo_next, item.getStartDate());
    }
}
