/*
 * Click listener whose onClick does nothing, so a view can accept clicks without any effect.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final UpdateProgrammeActivity activity;

    EmptyClickListener(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
