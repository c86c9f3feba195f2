package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;
import android.view.ViewGroup;

import com.pelrarix.edoctor_major.chemotherapy.fragment.scheme.ProgrammeActionListener;

/**
 * {@link ProgrammeActionListener} that opens the pickers of
 * {@link UpdateProgrammeActivity}.
 */
class SchemeItemCallback implements ProgrammeActionListener {

    private final UpdateProgrammeActivity activity;

    SchemeItemCallback(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    /**
     * Only position is passed on. The unit, the expanded flag and the views are ignored here
     * and in onCycleClick.
     */
    @Override
    public void onIntervalClick(int position, String unit, boolean isExpanded,
        View v, ViewGroup parent) {
        activity.showFrequencySheet(position);
    }

    /**
     * Opens the day sheet for the row at position.
     */
    @Override
    public void onCycleClick(int position, String cycle, boolean isExpanded,
        View v, ViewGroup parent) {
        activity.showDaySheet(position);
    }
}
