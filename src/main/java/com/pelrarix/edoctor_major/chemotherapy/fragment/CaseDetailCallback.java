/*
 * Passes a loaded hospital case to showCaseDetails of FormulateSchemeFragment and closes the
 * loading dialog of the hosting activity. The host must be a BaseActivity, since every outcome
 * casts getActivity() to it. A fragment that is no longer attached gets null from getActivity(),
 * and the dismissDialogs call then throws NullPointerException.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import com.pelrarix.edoctor_major.business.api.HospitalCaseView;
import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * Shows the details of one hospital case.
 */
class CaseDetailCallback implements HospitalCaseView {
    final FormulateSchemeFragment fragment;
    CaseDetailCallback(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(ApiStatus apiStatus) {
        // Every path closes the loading dialog. On success this happens only after the details
        // have been shown.
        Logger.getInstance().debug("ErrorMessage", apiStatus);
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }

    @Override
    public void onSuccess(HospitalCase data) {
        fragment.showCaseDetails(data);
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }

    @Override
    public void onError(Throwable throwable) {
        // Logged at debug level through toString only, so no stack trace is kept.
        Logger.getInstance().debug("Throwable", throwable);
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }
}
