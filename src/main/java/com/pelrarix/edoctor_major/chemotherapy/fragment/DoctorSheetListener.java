/*
 * Writes a doctor picked in the wheel sheet into FormulateSchemeFragment, putting the name into
 * the first scheme row and the id into doctorId, then redraws schemeAdapter.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * Applies a doctor chosen in the wheel sheet to row 0.
 */
class DoctorSheetListener implements OnSheetItemClickListener {
    final FormulateSchemeFragment fragment;
    DoctorSheetListener(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        SchemeItem schemeItem = fragment.schemeItems.get(0);
        // Wheel positions start at 1, so position 1 picks doctors index 0. The name and doctorId
        // are updated together.
        schemeItem.setValue(fragment.doctors.get(position - 1).getName());
        fragment.schemeItems.set(0, schemeItem);
        fragment.doctorId = fragment.doctors.get(position - 1).getId();
        fragment.schemeAdapter.notifyDataSetChanged();
    }
}
