/*
 * Applies a time picked in a sheet to AppointmentAuditDetailsActivity by taking the matching entry
 * of outInfos and writing it into the activity's fields and its schedule time view.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class TimePickerCallback implements OnSheetItemClickListener {

    private final AppointmentAuditDetailsActivity activity;

    TimePickerCallback(AppointmentAuditDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * which is 1-based. outInfo is replaced before refreshAddress so that the refresh reads the
     * new entry. selectedOutInfoId takes that entry's id.
     */
    @Override
    public void onItemClick(int which) {
        // Choice 1 gives outInfos index 0; a choice of 0 or one past the list size throws
        // IndexOutOfBoundsException before any field changes.
        activity.outInfo = activity.outInfos.get(which - 1);
        activity.selectedOutInfoId = activity.outInfo.getId();
        activity.scheduleTimeView.setText(activity.outInfo.getPtime());
        activity.refreshAddress();
    }
}
