/*
 * Receives the diagnosis list for OperationApplyFragment. The list is stored on the fragment on
 * every success, even when empty, before the loading dialog is dismissed. showDiagnosisDialog and
 * DiagnosisPickListener then read this fresh list.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.business.api.OptionListListener;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.List;

/**
 * 获取手术诊断. With showDialog the diagnosis sheet opens; otherwise the first diagnosis becomes
 * the default (row 5).
 */
class DiagnosisListCallback implements OptionListListener {

    final OperationApplyFragment fragment;
    final boolean showDialog;

    DiagnosisListCallback(OperationApplyFragment fragment, boolean showDialog) {
        this.fragment = fragment;
        this.showDialog = showDialog;
    }

    @Override
    public void onSuccess(List<String> diagnoses) {
        fragment.diagnoses = diagnoses;
        // getActivity returns null when the fragment is not attached, so the cast and dismiss are
        // skipped then.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
        if (showDialog) {
            fragment.showDiagnosisDialog();
        } else if (diagnoses.size() != 0) {
            fragment.diagnosis = diagnoses.get(0);
            // Only the text after '&' is replaced: "title&old" with a first entry "X" becomes
            // "title&X".
            fragment.postItems.set(5, fragment.postItems.get(5).split("&")[0] + "&" + fragment.diagnosis);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }
}
