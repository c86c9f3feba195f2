/*
 * Receives the doctor list for the update screen. Errors are logged and close loading dialogs.
 * Success stores the list on the activity, closes loading dialogs and opens the doctor picker.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.DoctorInfoListListener;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.List;

class UpdateDoctorListCallback implements DoctorInfoListListener {
    final UpdateOperationActivity activity;
    UpdateDoctorListCallback(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {
        Logger.getInstance().debug("ErrorMessage", apiStatus);
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable error) {
        Logger.getInstance().debug("Throwable", error);
        activity.dismissDialogs();

    }

    @Override
    public void onDoctorInfoList(List<DoctorInfo> doctorList) {
        // The list is stored before showDoctorDialog runs, and UpdateDoctorListener later reads
        // picks from this same list at index - 1.
        activity.doctorList =doctorList;
        activity.dismissDialogs();
        activity.showDoctorDialog();
    }
}
