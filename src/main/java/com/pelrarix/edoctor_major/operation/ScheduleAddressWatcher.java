/*
 * Text watcher for the address field of the scheduling screen; only onTextChanged does any work.
 * It sets the activity's modified flag and switches the save view between a blue clickable state
 * and a grey state that cannot be clicked.
 */
package com.pelrarix.edoctor_major.operation;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelrarix.edoctor_major.R;

/**
 * Recomputes the unsaved-changes flag and the save button look on every address edit.
 */
class ScheduleAddressWatcher implements TextWatcher {
    final OperationSchedulingActivity activity;
    ScheduleAddressWatcher(OperationSchedulingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts as modified only when the text is non-empty and buildSchedules yields at least
        // one entry. Otherwise the button is drawn grey.
        if (s.length() >0 && activity.buildSchedules().size() != 0) {
            activity.modified = true;
            activity.saveView.setBackgroundResource(R.drawable.sel_radius_operation_blue);
            activity.saveView.setClickable(true);
        } else {
            activity.modified = false;
            activity.saveView.setBackgroundResource(R.drawable.radius_my_gary_normal);
            activity.saveView.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
