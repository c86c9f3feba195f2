/*
 * Handles a pick from the doctor sheet of UpdateProgrammeActivity. It shows the chosen doctor's
 * name in scheme item 0, records the doctor's id in doctorId and refreshes the list.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.chemotherapy.fragment.SchemeItem;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/** Puts the doctor picked from the sheet into the first scheme item. */
class DoctorPickerCallback implements OnSheetItemClickListener {

    private final UpdateProgrammeActivity activity;

    DoctorPickerCallback(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int which) {
        SchemeItem item = activity.items.get(0);
        // which is 1-based, so pick 1 maps to doctors.get(0). doctors must already hold the list
        // loaded earlier.
        item.setValue(activity.doctors.get(which - 1).getName());
        activity.items.set(0, item);
        activity.doctorId = activity.doctors.get(which - 1).getId();
        activity.listAdapter.notifyDataSetChanged();
    }
}
