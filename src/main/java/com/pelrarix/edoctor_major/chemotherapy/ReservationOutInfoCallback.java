/*
 * Takes the ChemoReservationOutInfo list for AppointmentAuditDetailsActivity and stores it in
 * outInfos. Every outcome dismisses the dialogs. Both errors leave all selection fields unchanged.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ReservationOutListener;
import com.pelrarix.edoctor_major.business.entity.ChemoReservationOutInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.List;

class ReservationOutInfoCallback implements ReservationOutListener {

    private final AppointmentAuditDetailsActivity activity;

    ReservationOutInfoCallback(AppointmentAuditDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus status) {
        activity.dismissDialogs();
    }

    /**
     * The first entry is preselected, the same way a pick in TimePickerCallback sets it.
     * With an empty list, outInfo stays as before while the address shows the no-address text.
     */
    @Override
    public void onSuccess(List<ChemoReservationOutInfo> outInfos) {
        activity.outInfos = outInfos;
        Logger.getInstance().debug("chemoReservationOutInfoListSize", activity.outInfos.size());
        if (activity.outInfos.size() != 0) {
            // RegionPickerCallback later reads hosRegions from outInfo, so this choice also fixes
            // which regions are offered.
            activity.outInfo = outInfos.get(0);
            activity.scheduleTimeView.setText(activity.outInfo.getPtime());
            activity.selectedOutInfoId = activity.outInfo.getId();
            activity.refreshAddress();
        } else {
            activity.addressView.setText(R.string.chemo_no_out_address);
        }
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable t) {
        activity.dismissDialogs();
    }
}
