/*
 * Turns taps on the scheme list of UpdateProgrammeActivity into calls that open the matching
 * editor. The positions are fixed, so the order of rows in the list must match this mapping; a tap
 * on any row from 3 on does nothing.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the editor of the tapped scheme row in {@link UpdateProgrammeActivity}: row 0 the doctor
 * sheet, row 1 the date picker, row 2 the case popup.
 */
class SchemeListItemClickListener implements AdapterView.OnItemClickListener {

    private final UpdateProgrammeActivity activity;

    SchemeListItemClickListener(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.showDoctorSheet();
        } else if (position == 1) {
            activity.showDatePicker();
        } else if (position == 2) {
            activity.showCaseSheet();
        }
    }
}
