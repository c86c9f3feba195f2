package com.pelrarix.edoctor_major.operation.fragment.adapter;

import android.widget.TextView;

/**
 * Caches a day-list row's text views so a recycled row is filled without new findViewById lookups.
 */
class OperationDayViewHolder {

    final OperationDayAdapter adapter;
    TextView rankView;
    TextView nameView;
    TextView ageView;
    TextView sexView;
    TextView titleView;
    TextView diagnoseView;

    OperationDayViewHolder(OperationDayAdapter adapter) {
        this.adapter = adapter;
    }

}
