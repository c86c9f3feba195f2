/*
 * Applies a pick from the address sheet to OperationApplyFragment: it stores the chosen address of
 * fragment.selectedSchedule, rewrites row 4 of postItems and refreshes the adapter.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 手术地点选择, from the addresses of the selected doctor's schedule. The sheet index is 1-based.
 */
class AddressPickListener implements OnSheetItemClickListener {

    final OperationApplyFragment fragment;

    AddressPickListener(OperationApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int i) {
        // Needs selectedSchedule, which ScheduleSelectListener sets when a doctor is chosen.
        fragment.address = fragment.selectedSchedule.getAddresses().get(i - 1);
        fragment.postItems.set(4, fragment.getString(R.string.operation_address) + fragment.address);
        fragment.adapter.notifyDataSetChanged();
    }
}
