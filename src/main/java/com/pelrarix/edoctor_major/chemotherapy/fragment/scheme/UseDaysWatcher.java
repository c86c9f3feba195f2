/*
 * Copies text typed into a medicine row's use-days field back into the matching medicine in the
 * adapter's levels list. Only afterTextChanged acts, and it takes the position from the field's
 * tag at the moment of the change.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment.scheme;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelrarix.edoctor_major.business.entity.CaseLevels;

public class UseDaysWatcher implements TextWatcher {
    private MedicineViewHolder holder;

    final ProgrammeAdapter adapter;
    public UseDaysWatcher(ProgrammeAdapter adapter, MedicineViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is ignored, so clearing the field leaves the previous value in the model.
        if (!TextUtils.isEmpty(s)){
            // The tag has the form "group-child"; for example, "1-2" gives group 1, child 2. It is
            // read on every change because the row may since have been rebound to another
            // medicine.
            int groupPosition = Integer.parseInt(holder.useDaysInput.getTag().toString().split("-")[0]);
            int childPosition = Integer.parseInt(holder.useDaysInput.getTag().toString().split("-")[1]);
            CaseLevels level = adapter.getLevels().get(groupPosition);
            CaseLevels.Medicines medicines = level.getMedicines().get(childPosition);
            medicines.setUseDays(s.toString());
        }
    }
}
