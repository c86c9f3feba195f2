/*
 * Caches the title view of a history group row for reuse by HistoricalAdapter.
 */
package com.pelrarix.edoctor_major.chemotherapy.adapter;

import android.widget.TextView;

class HistoricalGroupHolder {
    final HistoricalAdapter adapter;

    HistoricalGroupHolder(HistoricalAdapter adapter) {
        this.adapter = adapter;
    }

    TextView programmeNameView;
}
