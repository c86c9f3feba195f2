/*
 * Caches the three text views of one group row, so a recycled row can be rebound without looking
 * them up again.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment.scheme;

import android.widget.TextView;

class GroupViewHolder {
    TextView nameText;
    TextView intervalText;
    TextView cycleText;

    final ProgrammeAdapter adapter;
    GroupViewHolder(ProgrammeAdapter adapter) {
        this.adapter = adapter;
    }
}
