/*
 * Applies a pick from the slot sheet: the chosen entry of ptimes becomes ptime and the value of
 * row 2. The list is redrawn, then loadDoctorSchedules(false) fetches the doctors of that slot.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 手术时段选择. A new slot loads its doctors, whose first entry becomes the default. The sheet
 * index is 1-based.
 */
class TimeSlotPickListener implements OnSheetItemClickListener {

    final OperationApplyFragment fragment;

    TimeSlotPickListener(OperationApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int i) {
        fragment.ptime = fragment.ptimes.get(i - 1);
        fragment.postItems.set(2, fragment.postItems.get(2).split("&")[0] + "&" + fragment.ptime);
        fragment.adapter.notifyDataSetChanged();
        fragment.loadDoctorSchedules(false);
    }
}
