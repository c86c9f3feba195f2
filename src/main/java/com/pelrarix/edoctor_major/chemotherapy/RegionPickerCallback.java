/*
 * Handles a pick from the region sheet of AppointmentAuditDetailsActivity. It stores the chosen
 * region of the current outInfo as selectedAddress and shows it.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class RegionPickerCallback implements OnSheetItemClickListener {

    private final AppointmentAuditDetailsActivity activity;

    RegionPickerCallback(AppointmentAuditDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int which) {
        // which is 1-based. outInfo must already be set before this runs.
        activity.selectedAddress = activity.outInfo.getHosRegions().get(which - 1);
        activity.addressView.setText(activity.selectedAddress);
    }
}
