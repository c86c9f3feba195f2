/*
 * Routes the row actions of the scheme programme list to the fragment: the interval action opens
 * the interval sheet and the cycle action opens the day sheet, both for the clicked position.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pelrarix.edoctor_major.chemotherapy.fragment.scheme.ProgrammeActionListener;

class SchemeItemClickListener implements ProgrammeActionListener {
    final FormulateSchemeFragment fragment;
    SchemeItemClickListener(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIntervalClick(int position, String unit, boolean isExpanded, View view, ViewGroup parent) {
        // The primary action opens the interval sheet for the row at this position.
        fragment.showIntervalSheet(position);
    }

    /**
     * Only position is used; the cycle text, expanded flag and views are ignored.
     */
    @Override
    public void onCycleClick(int position, String cycle, boolean isExpanded, View view, ViewGroup parent) {
        fragment.showDaySheet(position);
    }
}
