/*
 * Applies a pick from the diagnosis sheet: it stores the chosen entry of fragment.diagnoses as
 * fragment.diagnosis and puts it after the '&' of row 5, keeping the row title.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 手术诊断选择. The sheet index is 1-based.
 */
class DiagnosisPickListener implements OnSheetItemClickListener {

    final OperationApplyFragment fragment;

    DiagnosisPickListener(OperationApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int i) {
        fragment.diagnosis = fragment.diagnoses.get(i - 1);
        fragment.postItems.set(5, fragment.postItems.get(5).split("&")[0] + "&" + fragment.diagnosis);
        fragment.adapter.notifyDataSetChanged();
    }
}
