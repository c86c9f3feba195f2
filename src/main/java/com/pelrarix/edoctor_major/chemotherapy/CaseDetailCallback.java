/*
 * Receives a single hospital case loaded for UpdateProgrammeActivity and passes it to showScheme.
 * Closing the dialogs with dismissDialogs is the last step of every outcome. Error objects go to
 * Logger at debug level under the tags "ErrorMessage" and "Throwable".
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.business.api.HospitalCaseView;
import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * {@link HospitalCaseView} that shows the loaded case in
 * {@link UpdateProgrammeActivity}.
 */
class CaseDetailCallback implements HospitalCaseView {

    private final UpdateProgrammeActivity activity;

    CaseDetailCallback(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each of the three outcomes ends by dismissing the dialogs. Errors are only logged, so the
     * screen keeps whatever it showed before.
     */
    @Override
    public void onError(ApiStatus status) {
        Logger.getInstance().debug("ErrorMessage", status);
        activity.dismissDialogs();
    }

    @Override
    public void onSuccess(HospitalCase hospitalCase) {
        // The case is shown first, and only then do the dialogs close.
        activity.showScheme(hospitalCase);
        // If showScheme throws, this line is never reached and the dialogs stay open.
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
        activity.dismissDialogs();
    }
}
