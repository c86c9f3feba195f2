/*
 * Holds the four text views of a history child row, so HistoricalAdapter can refill a recycled row
 * without looking them up again.
 */
package com.pelrarix.edoctor_major.chemotherapy.adapter;

import android.widget.TextView;

public class HistoricalChildHolder {
    final HistoricalAdapter adapter;

    public HistoricalChildHolder(HistoricalAdapter adapter) {
        this.adapter = adapter;
    }

    TextView courseView;
    TextView startDateView;
    TextView programmeView;
    TextView stateView;
}
