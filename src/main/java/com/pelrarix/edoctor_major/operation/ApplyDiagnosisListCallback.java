/*
 * Receives the diagnosis option list for the operation apply screen. It stores the list in the
 * activity's diagnoses field, which the diagnosis selection sheet later indexes. On success it
 * also fills the diagnosis label with the first entry, in the filled-in colour.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OptionListListener;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.List;

/**
 * 获取手术诊断
 */

class ApplyDiagnosisListCallback implements OptionListListener {

    final OperationApplyActivity activity;

    ApplyDiagnosisListCallback(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> strings) {

        // The full list is kept for the diagnosis sheet, and the first entry is preselected. An
        // empty list leaves the diagnosis unset.
        activity.diagnoses = strings;
        if (strings.size() != 0) {
            activity.diagnosisText.setText(strings.get(0));
            activity.diagnosisText.setTextColor(activity.getResources().getColor(R.color.my_black));
        }
    }

    /**
     * Only errors are logged here; the diagnosis text keeps its previous value.
     */
    @Override
    public void onError(Throwable e) {

        Logger.getInstance().debug("Throwable", e);
    }
}
