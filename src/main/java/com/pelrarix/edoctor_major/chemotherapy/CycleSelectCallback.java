/*
 * Handles a pick from the cycle sheet of UpdateProgrammeActivity. It writes the chosen day count
 * into the level at the stored index and then refreshes the level list.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.business.entity.CaseLevels;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/** Sets the cycle picked from the sheet on one level. */
class CycleSelectCallback implements OnSheetItemClickListener {

    private final UpdateProgrammeActivity activity;
    private final int index;

    CycleSelectCallback(UpdateProgrammeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onItemClick(int which) {
        CaseLevels level = activity.levels.get(index);
        // which is 1-based, so pick 1 reads days.get(0). Integer.valueOf throws
        // NumberFormatException on a non-numeric entry.
        level.setCycle(Integer.valueOf(activity.days.get(which - 1)));
        activity.levels.set(index, level);
        activity.levelAdapter.notifyDataSetChanged();
    }
}
