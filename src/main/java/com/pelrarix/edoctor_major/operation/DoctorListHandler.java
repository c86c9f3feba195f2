/*
 * Receives the doctor list requested by the operation reservation screen. On success the list is
 * stored on the activity, the loading dialog closes and the doctor picker opens. Both failure
 * callbacks only log and close the dialog, so the picker does not open after a failed request.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.DoctorInfoListListener;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.List;

class DoctorListHandler implements DoctorInfoListListener {
    final OperationReservationActivity activity;

    DoctorListHandler(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {
        // On failure only the loading dialog closes, and activity.doctorInfos is left unchanged.
        Logger.getInstance().debug("ErrorMessage", apiStatus);
        activity.dismissDialogs();
    }

    @Override
    public void onDoctorInfoList(List<DoctorInfo> doctorInfoList) {
        // The list is stored exactly as delivered, with no null or empty check here.
        activity.doctorInfos = doctorInfoList;
        activity.dismissDialogs();
        activity.showDoctorDialog();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().debug("Throwable", throwable);
        activity.dismissDialogs();
    }
}
