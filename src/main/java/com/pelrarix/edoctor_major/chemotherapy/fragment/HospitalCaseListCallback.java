/*
 * Receives the hospital case list for the scheme form and stores it on the fragment. When the list
 * has at least one case, it starts loading case levels for the first case.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import com.pelrarix.edoctor_major.business.api.HospitalCaseListView;
import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.List;

class HospitalCaseListCallback implements HospitalCaseListView {
    final FormulateSchemeFragment fragment;
    HospitalCaseListCallback(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Both error paths only dismiss the activity's dialogs and leave cases unchanged.
     */
    @Override
    public void onError(ApiStatus apiStatus) {
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }

    @Override
    public void onSuccess(List<HospitalCase> data) {
        fragment.cases = data;
        // An empty list starts no further load.
        if (fragment.cases.size() != 0) {
            fragment.loadCaseLevels(data.get(0).getId());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }
}
