/*
 * Holds one row's looked-up views, stored as its tag so recycled rows skip the lookups.
 */
package com.pelrarix.edoctor_major.outpatient.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OutpatientViewHolder {
    ImageView headIcon;
    TextView nameText, sexText, ageText, dateText, handleText, titleText;
}
