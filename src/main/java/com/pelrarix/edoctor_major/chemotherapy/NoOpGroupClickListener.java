package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * {@link ExpandableListView.OnGroupClickListener} for
 * {@link UpdateProgrammeActivity} that consumes every group click.
 */
class NoOpGroupClickListener implements ExpandableListView.OnGroupClickListener {

    private final UpdateProgrammeActivity activity;

    NoOpGroupClickListener(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    /**
     * Because this returns true for every group, tapping a header never expands or collapses it.
     * Only code can change the state.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // consume the click so the group does not toggle
        return true;
    }
}
