/*
 * Stores the diagnosis option list on the update screen and opens the diagnosis dialog, which
 * reads that list. The progress dialogs close only after the diagnosis dialog has been opened.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.OptionListListener;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.List;

/**
 * Fills diagnosisList and opens the diagnosis picker.
 */
class UpdateDiagnosisListCallback implements OptionListListener{
    final UpdateOperationActivity activity;
    UpdateDiagnosisListCallback(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> result) {
        // The list is assigned first, so the dialog and the selection listener index the new
        // entries.
        activity.diagnosisList=result;
        activity.showDiagnosisDialog();
        activity.dismissDialogs();
    }

    /**
     * Errors are logged and close the loading dialog.
     */
    @Override
    public void onError(Throwable error) {
        Logger.getInstance().debug("Throwable", error);
        activity.dismissDialogs();
    }
}
