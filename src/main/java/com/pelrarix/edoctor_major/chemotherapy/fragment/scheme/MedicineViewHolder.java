/*
 * Caches the views of one medicine row. The row's UseDaysWatcher keeps this holder so it can read
 * the current position from the input's tag.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment.scheme;

import android.widget.EditText;
import android.widget.TextView;

public class MedicineViewHolder {
    TextView titleText;
    TextView drugNameText;
    EditText useDaysInput;

    final ProgrammeAdapter adapter;

    public MedicineViewHolder(ProgrammeAdapter adapter) {
        this.adapter = adapter;
    }
}
