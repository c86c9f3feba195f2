/*
 * Writes the tapped diagnosis into the update screen's diagnosis view. It reads diagnosisList,
 * which the diagnosis list callback fills, and changes no colour or id.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class UpdateDiagnosisSelectListener implements OnSheetItemClickListener {
    final UpdateOperationActivity activity;
    UpdateDiagnosisSelectListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        // The sheet index is one-based, so index 1 shows the first diagnosis.
        activity.diagnosisView.setText(activity.diagnosisList.get(index - 1));
    }
}
