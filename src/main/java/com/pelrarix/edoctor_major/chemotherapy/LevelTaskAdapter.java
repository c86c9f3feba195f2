/*
 * Fills one record row per LevelTask with its name, its task date, the case name shared by every
 * row and a localized state label. The state strings are looked up through the callback's
 * activity. "wait" and "open" have their own labels, and any other state value shows the closed
 * label.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.LevelTask;
import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * description : 适配器
 */
class LevelTaskAdapter extends CommonAdapter<LevelTask> {
    /**
     * The single user case whose case name appears on every row.
     */
    final getUserCase userCase;
    final ManagePatientCallback callback;

    LevelTaskAdapter(ManagePatientCallback callback, Context context, List<LevelTask> mItems, int layoutId, getUserCase userCase) {
        super(context, mItems, layoutId);
        this.callback = callback;
        this.userCase = userCase;
    }

    @Override
    public void convert(ViewHolder viewHolder, LevelTask item) {
        viewHolder.setText(R.id.tv_course_treatment, item.getName());
        viewHolder.setText(R.id.tv_start_date, item.getTaskDate());
        viewHolder.setText(R.id.tv_item_programme, userCase.getUserCase().getCaseName());
        // getState() must be non-null because equals is called on it. For example, a state of
        // "done" falls through to the close label.
        if(item.getState().equals("wait")){
            viewHolder.setText(R.id.tv_treatment_state, callback.activity.getString(R.string.wait));
        }else if(item.getState().equals("open")){
            viewHolder.setText(R.id.tv_treatment_state, callback.activity.getString(R.string.open));
        }else{
            viewHolder.setText(R.id.tv_treatment_state, callback.activity.getString(R.string.close));
        }
    }

}
