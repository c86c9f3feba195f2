/*
 * Made for one level row, it writes the cycle picked in a wheel sheet into that row of
 * FormulateSchemeFragment.levels and redraws levelAdapter.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import com.pelrarix.edoctor_major.business.entity.CaseLevels;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * Sets the cycle of the level row fixed at creation.
 */
class CycleSheetListener implements OnSheetItemClickListener {
    final FormulateSchemeFragment fragment;
    final int position;
    CycleSheetListener(FormulateSchemeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onItemClick(int position) {
        CaseLevels caseLevel = fragment.levels.get(this.position);
        // The wheel choice starts at 1, so choice 1 uses dayOptions index 0. Each entry must parse
        // as an integer.
        caseLevel.setCycle(Integer.valueOf(fragment.dayOptions.get(position - 1)));
        // get returned the same object, so the row already holds the new cycle; set and
        // notifyDataSetChanged are what make the list redraw it.
        fragment.levels.set(this.position, caseLevel);
        fragment.levelAdapter.notifyDataSetChanged();
    }
}
