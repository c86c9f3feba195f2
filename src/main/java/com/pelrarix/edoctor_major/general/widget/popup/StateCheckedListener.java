/*
 * Turns a checked radio button in ReportStatePopup into a state update: each of the five button
 * ids maps to one state string, which is sent with the report id to updateState.
 */
package com.pelrarix.edoctor_major.general.widget.popup;

import android.widget.RadioGroup;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.Report;

class StateCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ReportStatePopup popup;
    final Report report;

    StateCheckedListener(ReportStatePopup popup, Report report) {

        this.popup = popup;
        this.report = report;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id sends nothing. The strings match those selectSymptom reads, so a state
        // returned by the server checks the same button.
        switch (checkedId) {
            case R.id.rb_zhengchang:
                popup.updateState("normal", report.getId());
                break;
            case R.id.rb_fufa:
                popup.updateState("recurrence", report.getId());
                break;
            case R.id.rb_zhuanyi:
                popup.updateState("transfer", report.getId());
                break;
            case R.id.rb_dieryuanfa:
                popup.updateState("secondPrimary", report.getId());
                break;
            case R.id.rb_daiguanca:
                popup.updateState("toBeSeen", report.getId());
                break;
        }
    }
}
