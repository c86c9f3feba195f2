/*
 * Popup of ChemoPatientQueryActivity with two option TextViews. They are stored on the activity
 * and routed to its click handler.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.ChemoPopupWindow;

class QueryPopup extends ChemoPopupWindow {

    private final ChemoPatientQueryActivity activity;

    QueryPopup(ChemoPatientQueryActivity activity, Activity context) {
        super(context);
        this.activity = activity;
        // The base constructor calls initView before activity is set, so the options are wired
        // here.
        bindOptions(getContentView());
    }

    @Override
    public void initView(View view) {
    }

    private void bindOptions(View view) {
        activity.nameOption = (TextView) view.findViewById(R.id.tv_chemo_pop_name);
        activity.noOption = (TextView) view.findViewById(R.id.tv_chemo_pop_no);
        activity.nameOption.setOnClickListener(activity);
        activity.noOption.setOnClickListener(activity);
    }
}
