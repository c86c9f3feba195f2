/*
 * Stores the hospital case list for UpdateProgrammeActivity in its cases field and goes straight
 * on to load the first case's scheme. Success does not close the dialogs; both error paths close
 * them without logging or telling the user.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.business.api.HospitalCaseListView;
import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

/**
 * This receives the hospital case list for UpdateProgrammeActivity.
 */
class HospitalCaseListCallback implements HospitalCaseListView {
    /**
     * Package-private and final, so other classes in the package can reach the activity through
     * it.
     */
    final UpdateProgrammeActivity activity;

    HospitalCaseListCallback(UpdateProgrammeActivity updateProgrammeActivity) {
        this.activity = updateProgrammeActivity;
    }

    @Override
    public void onError(ApiStatus error) {
        // Only the error paths call dismissDialogs.
        this.activity.dismissDialogs();
    }

    @Override
    public void onSuccess(List<HospitalCase> data) {
        // The list is stored even when empty, and with no cases nothing is loaded.
        this.activity.cases = data;
        // data must not be null, since size() is called on it through the stored field.
        if (this.activity.cases.size() != 0) {
            // This loads with the first case's id; loadScheme still requires doctorId.
            this.activity.loadScheme(data.get(0).getId());
        }
    }


    @Override
    public void onError(Throwable error) {
        this.activity.dismissDialogs();
    }
}
