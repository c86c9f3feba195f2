/*
 * Applies a pick from the count sheet to one cell of the schedule grid's timeSlots list, then
 * marks the screen modified, refreshes the grid and enables the blue save button.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class CountPickListener implements OnSheetItemClickListener {
    final OperationSchedulingActivity activity;
    final int position;
    CountPickListener(OperationSchedulingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(int index) {
        // The sheet index is one-based, so index 1 reads countOptions[0]; picking "无" empties the
        // cell.
        if (activity.countOptions[index - 1].equals("无")) {
            activity.timeSlots.set(position, "");
        } else {
            activity.timeSlots.set(position, activity.countOptions[index - 1] + "人");
            // In each row of four cells, cells 1 to 3 exclude each other: for example position 6
            // (6 % 4 == 2) clears 5 and 7, while cell 0 clears nothing.
            if (position % 4 == 1) {
                activity.timeSlots.set(position + 1, "");
                activity.timeSlots.set(position + 2, "");
            } else if (position % 4 == 2) {
                activity.timeSlots.set(position + 1, "");
                activity.timeSlots.set(position - 1, "");
            } else if (position % 4 == 3) {
                activity.timeSlots.set(position - 1, "");
                activity.timeSlots.set(position - 2, "");
            }
        }
        activity.modified = true;
        activity.weekAdapter.notifyDataSetChanged();
        activity.saveView.setClickable(true);
        activity.saveView.setBackgroundResource(R.drawable.sel_radius_operation_blue);
    }
}
