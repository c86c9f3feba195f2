/*
 * Binds each ChemoPatient in ChemoPatientMangeActivity's list to a row showing name, case name,
 * course and start date. The callback is kept only to reach its activity for string resources.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class PatientListAdapter extends CommonAdapter<ChemoPatient> {

    private final PatientListCallback callback;

    PatientListAdapter(PatientListCallback callback, Context context, List data, int layoutId) {
        super(context, data, layoutId);
        this.callback = callback;
    }

    @Override
    public void convert(ViewHolder holder, ChemoPatient item) {
        holder.setText(R.id.tv_chemo_pat_name, item.getUserName());
        holder.setText(R.id.tv_chemo_pat_programme, item.getCaseName());
        // A level of 0 shows the wait_res text. Any other level is formatted into
        // chemo_level_number, so level 3 fills that format's placeholder with 3.
        holder.setText(R.id.tv_chemo_pat_course,
                item.getLevel() == 0
                        ? callback.activity.getString(R.string.wait_res)
                        : String.format(
                                callback.activity.getString(R.string.chemo_level_number),
                                item.getLevel()));
        holder.setText(R.id.tv_chemo_next, item.getStartDate());
    }
}
