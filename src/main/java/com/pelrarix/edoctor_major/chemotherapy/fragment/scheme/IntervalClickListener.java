/*
 * Handles a tap on a group row's interval label. It passes the adapter's action listener the group
 * position, the level's interval, the expansion state captured at bind time, and the row and
 * parent views.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment.scheme;

import android.view.View;
import android.view.ViewGroup;

import com.pelrarix.edoctor_major.business.entity.CaseLevels;

class IntervalClickListener implements View.OnClickListener {
    final ProgrammeAdapter adapter;
    final int groupPosition;
    final CaseLevels level;
    final boolean isExpanded;
    final View convertView;
    final ViewGroup parent;
    IntervalClickListener(ProgrammeAdapter adapter, int groupPosition, CaseLevels level, boolean isExpanded, View convertView, ViewGroup parent) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.level = level;
        this.isExpanded = isExpanded;
        this.convertView = convertView;
        this.parent = parent;
    }
    @Override
    public void onClick(View v) {
        // The interval is passed as the string the level holds; the cycle listener instead
        // converts its value with String.valueOf.
        adapter.actionListener.onIntervalClick(groupPosition, level.getInterval(), isExpanded, convertView, parent);
    }
}
