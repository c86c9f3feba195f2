/*
 * Handles a tap on a group row's cycle label. It passes the adapter's action listener the group
 * position, the level's cycle as text, the expansion state captured when the row was bound, and
 * the row and parent views.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment.scheme;

import android.view.View;
import android.view.ViewGroup;

import com.pelrarix.edoctor_major.business.entity.CaseLevels;

class CycleClickListener implements View.OnClickListener {
    final ProgrammeAdapter adapter;
    final CaseLevels level;
    final boolean isExpanded;
    final int groupPosition;
    final View convertView;
    final ViewGroup parent;
    CycleClickListener(ProgrammeAdapter adapter, int groupPosition, CaseLevels level, boolean isExpanded, View convertView, ViewGroup parent) {
        this.adapter = adapter;
        this.level = level;
        this.isExpanded = isExpanded;
        this.groupPosition = groupPosition;
        this.convertView = convertView;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // actionListener is read at click time, so a listener set after the row was bound still
        // gets the event.
        adapter.actionListener.onCycleClick(groupPosition, String.valueOf(level.getCycle()), isExpanded, convertView, parent);
    }

}
