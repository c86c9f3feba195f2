package com.pelrarix.edoctor_major.chemotherapy;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.DrugsEditPopupWindow;
import com.pelrarix.edoctor_major.general.widget.FlowLayout;

/**
 * {@link DrugsEditPopupWindow} of {@link UpdateProgrammeActivity}.
 */
class SchemePopupWindow extends DrugsEditPopupWindow {

    private final UpdateProgrammeActivity activity;

    SchemePopupWindow(UpdateProgrammeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
        // The base constructor calls initView before activity is set, so the views are wired here.
        bindViews(getContentView());
    }

    /**
     * Besides wiring the close button, this hands the popup's flow layout to the activity, where
     * SchemeTagClickListener walks its children. The activity handles the close click itself.
     */
    @Override
    public void initView(View view) {
    }

    private void bindViews(View view) {
        TextView tvPopClose = (TextView) view.findViewById(R.id.tv_pop_close);
        activity.flowLayout = (FlowLayout) view.findViewById(R.id.fl_fangan);
        tvPopClose.setOnClickListener(activity);
    }
}
