/*
 * Handles the reply to the save request sent by SaveProgrammeClickListener, reaching the activity
 * through that listener. On success it shows a toast, closes the dialogs, marks the activity as
 * updated and finishes it. An ApiStatus error only closes the dialogs, while a thrown error also
 * shows a failure toast.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ProgrammeListener;
import com.pelrarix.edoctor_major.business.entity.ChemoProgramme;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class SaveProgrammeCallback implements ProgrammeListener {
    final SaveProgrammeClickListener parent;

    SaveProgrammeCallback(SaveProgrammeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(ApiStatus errorMessage) {
        parent.activity.dismissDialogs();
    }

    @Override
    public void onSuccess(ChemoProgramme chemoProgramme) {
        ToastUtil.showToast(parent.activity.context, parent.activity.getString(R.string.update_ok));
        parent.activity.dismissDialogs();
        // Set before finish() so the flag is already true while the activity closes.
        parent.activity.isUpdated = true;
        parent.activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(parent.activity.context, parent.activity.getString(R.string.update_fial));
        parent.activity.dismissDialogs();
    }
}
