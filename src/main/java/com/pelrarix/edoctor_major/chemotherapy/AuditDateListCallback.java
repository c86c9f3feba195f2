/*
 * Takes the dates loaded for an AppointmentAuditDetailsActivity and writes them into that
 * activity's fields and views. A non-empty list selects the first date and goes on to load the
 * doctor schedule. An empty list or an error ends the load by dismissing the loading indicator.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.StringListListener;

import java.util.List;

class AuditDateListCallback implements StringListListener {

    private final AppointmentAuditDetailsActivity activity;

    AuditDateListCallback(AppointmentAuditDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> dates) {
        activity.dates = dates;
        if (activity.dates.size() != 0) {
            activity.scheduleDateView.setText(dates.get(0));
            // selectedOutDate is set before loadDoctorSchedule runs, the same order
            // DatePickerCallback uses.
            activity.selectedOutDate = dates.get(0);
            activity.loadDoctorSchedule();
        } else {
            activity.scheduleDateView.setText(R.string.chemo_no_paiaban_date);
            activity.addressView.setText(R.string.chemo_no_paiaban_jilu);
            activity.dismissLoadingDelayed();
        }
    }

    @Override
    public void onError(Throwable t) {
        activity.dismissLoadingDelayed();
    }
}
