/*
 * Keeps exactly one tag selected in UpdateProgrammeActivity's flowLayout and records its index in
 * selectedIndex.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;
import android.widget.TextView;

/**
 * Selects the clicked entry of the flow layout in
 * {@link UpdateProgrammeActivity} and deselects all others.
 */
class SchemeTagClickListener implements View.OnClickListener {

    private final UpdateProgrammeActivity activity;

    SchemeTagClickListener(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each child's tag must be an Integer equal to its child index, because the loop compares
        // selectedIndex with i. Otherwise the clicked view may be deselected again.
        activity.selectedIndex = (Integer) v.getTag();
        v.setSelected(true);
        for (int i = 0; i < activity.flowLayout.getChildCount(); i++) {
            TextView temp = (TextView) activity.flowLayout.getChildAt(i);
            if (activity.selectedIndex != i) {
                temp.setSelected(false);
            }
        }
    }
}
