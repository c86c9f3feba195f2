/*
 * Letter-change listener for the alphabetical index on MyPatientActivity. It keeps a reference to
 * the activity, but its handler body is empty.
 */
package com.pelrarix.edoctor_major.mine;

import com.pelrarix.edoctor_major.general.widget.AlphabeticalOrder.OnLetterChangedListener;

class PatientLetterListener implements OnLetterChangedListener {

    final MyPatientActivity activity;

    PatientLetterListener(MyPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
    }

}// class PatientLetterListener
