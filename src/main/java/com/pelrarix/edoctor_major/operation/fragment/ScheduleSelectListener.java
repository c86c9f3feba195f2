/*
 * Applies a pick from the doctor sheet: the chosen entry of scheduleList becomes selectedSchedule,
 * giving doctorId and the address, and rows 3 and 4 are rewritten. AddressPickListener later reads
 * the same selectedSchedule.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 主刀医生选择. countLabel is the remaining-number label shown with the doctor's sheet item. The
 * doctor's first address becomes the default. The sheet index is 1-based.
 */
class ScheduleSelectListener implements OnSheetItemClickListener {

    final OperationApplyFragment fragment;
    /**
     * Appended as it is after the doctor name in row 3, with nothing in between.
     */
    final String countLabel;

    ScheduleSelectListener(OperationApplyFragment fragment, String countLabel) {
        this.fragment = fragment;
        this.countLabel = countLabel;
    }

    @Override
    public void onItemClick(int i) {
        fragment.selectedSchedule = fragment.scheduleList.get(i - 1);
        fragment.doctorId = fragment.selectedSchedule.getDoctorId();
        // Address 0 is taken at once, so row 4 is filled even if the address sheet is never
        // opened.
        fragment.address = fragment.selectedSchedule.getAddresses().get(0);
        fragment.postItems.set(3, fragment.getString(R.string.operation_doctor)
                + fragment.selectedSchedule.getDoctorName() + countLabel);
        fragment.postItems.set(4, fragment.getString(R.string.operation_address) + fragment.address);
        fragment.adapter.notifyDataSetChanged();
    }
}
