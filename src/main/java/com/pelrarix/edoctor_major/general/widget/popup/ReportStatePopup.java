/*
 * A popup of radio buttons for a report's patient state. The constructor inflates the layout,
 * checks the button that matches the report's current symptom, and then attaches
 * StateCheckedListener. A later check calls updateState, which shows the activity's message dialog
 * and submits the new state through ReportRequest. Its StateUpdateCallback dismisses the dialog
 * and checks the symptom the server returns.
 */
package com.pelrarix.edoctor_major.general.widget.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ReportRequest;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.OnTeamItemClickListener;

public class ReportStatePopup extends PopupWindow {
    private View contentView;
    private RadioGroup stateGroup;
    private boolean dismissed = false;
    BaseActivity activity;

    public ReportStatePopup(BaseActivity activity, Report report, OnTeamItemClickListener listener) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.menu_title_consultation, null);
        stateGroup = (RadioGroup) contentView.findViewById(R.id.rg_patient_state);

        setContentView(contentView);
        // A null symptom leaves every button unchecked.
        if (report.getSymptom() != null)
            selectSymptom(report.getSymptom());

        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sel_radius_white_boom));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new StatePopupDismissListener(this));
        setAnimationStyle(R.style.Animation_AppCompat_Dialog);

        // Attached after selectSymptom, so checking the report's current state while building
        // sends no update.
        stateGroup.setOnCheckedChangeListener(new StateCheckedListener(this, report));
    }

    final void updateState(String state, String reportId) {
        // The dialog stays up until StateUpdateCallback dismisses it on success, on a server error
        // or on a failure.
        activity.showMessageDialog(null);
        ReportRequest request = new ReportRequest();
        request.submitSymptom(reportId, state)
                .setDetailCallback(new StateUpdateCallback(this));
    }

    final void selectSymptom(String symptom) {
        Logger.getInstance().info("getSymptom", symptom);
        // A switch on a null String throws NullPointerException, so both callers check for null
        // first; an unlisted value checks nothing. The five strings match those
        // StateCheckedListener sends.
        switch (symptom) {
            case "normal":
                ((RadioButton) contentView.findViewById(R.id.rb_zhengchang)).setChecked(true);
                break;
            case "recurrence":
                ((RadioButton) contentView.findViewById(R.id.rb_fufa)).setChecked(true);
                break;
            case "transfer":
                ((RadioButton) contentView.findViewById(R.id.rb_zhuanyi)).setChecked(true);
                break;
            case "secondPrimary":
                ((RadioButton) contentView.findViewById(R.id.rb_dieryuanfa)).setChecked(true);
                break;
            case "toBeSeen":
                ((RadioButton) contentView.findViewById(R.id.rb_daiguanca)).setChecked(true);
                break;
        }
    }
}
