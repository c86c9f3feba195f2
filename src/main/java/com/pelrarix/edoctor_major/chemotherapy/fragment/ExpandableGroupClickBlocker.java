/*
 * Group click listener for an expandable list in the scheme fragment that returns true for every
 * group, which tells ExpandableListView the click is already handled so its default handling never
 * runs.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final FormulateSchemeFragment fragment;
    ExpandableGroupClickBlocker(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consume the click so groups are not collapsed or expanded
        return true;
    }
}
