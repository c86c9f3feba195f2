/*
 * Consumes every group click on an expandable list, so tapping a group header never toggles it
 * open or closed.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final HistoricalCallback parent;

    GroupClickBlocker(HistoricalCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, which stops the list's default collapse and
        // expand.
        return true;
    }
}
