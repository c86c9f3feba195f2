/*
 * A click listener whose onClick does nothing; it holds the appointment fragment passed in at
 * construction.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{

    final AppointmentManagerFragment fragment;

    NoOpClickListener(AppointmentManagerFragment appointmentManagerFragment) {
        this.fragment = appointmentManagerFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
