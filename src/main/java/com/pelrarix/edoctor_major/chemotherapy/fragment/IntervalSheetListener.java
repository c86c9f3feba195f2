/*
 * Made for one level row, it writes a wheel choice from intervalOptions into that row's interval
 * in FormulateSchemeFragment.levels and redraws levelAdapter. Unlike the cycle listener, the
 * option is stored as it is, with no integer parsing.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import com.pelrarix.edoctor_major.business.entity.CaseLevels;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * Sets the interval of the level row fixed at creation.
 */
class IntervalSheetListener implements OnSheetItemClickListener {
    final FormulateSchemeFragment fragment;
    final int position;
    IntervalSheetListener(FormulateSchemeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onItemClick(int position) {
        // this.position is the level row. The position argument is the wheel choice, which starts
        // at 1 and indexes intervalOptions.
        CaseLevels level = fragment.levels.get(this.position);
        // Choice 1 reads intervalOptions index 0; a choice of 0 or one past the end throws
        // IndexOutOfBoundsException before the row changes.
        level.setInterval(fragment.intervalOptions.get(position - 1));
        fragment.levels.set(this.position, level);
        fragment.levelAdapter.notifyDataSetChanged();
    }
}
