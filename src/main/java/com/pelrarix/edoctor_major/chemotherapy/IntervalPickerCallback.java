/*
 * Handles a pick from the frequency sheet of UpdateProgrammeActivity. It sets the chosen
 * frequencies entry as the interval of the level at the stored index, then refreshes the level
 * list.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.business.entity.CaseLevels;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/** Sets the interval picked from the sheet on one level. */
class IntervalPickerCallback implements OnSheetItemClickListener {

    private final UpdateProgrammeActivity activity;
    private final int index;

    IntervalPickerCallback(UpdateProgrammeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onItemClick(int which) {
        CaseLevels level = activity.levels.get(index);
        // which is 1-based: pick 1 reads frequencies.get(0). The value is stored as it is, while
        // the cycle is parsed to an Integer.
        level.setInterval(activity.frequencies.get(which - 1));
        activity.levels.set(index, level);
        activity.levelAdapter.notifyDataSetChanged();
    }
}
