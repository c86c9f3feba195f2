/*
 * Click listener that closes the patient info screen by finishing the MyPatientInfoActivity it was
 * built with.
 */
package com.pelrarix.edoctor_major.mine;

import android.view.View;

class PatientInfoCloseListener implements View.OnClickListener {

    final MyPatientInfoActivity activity;

    PatientInfoCloseListener(MyPatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}// class PatientInfoCloseListener
