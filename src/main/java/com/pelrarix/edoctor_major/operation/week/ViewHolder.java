/*
 * Holds a grid cell's value TextView for WeekAdapter, so recycled cells skip findViewById.
 */
package com.pelrarix.edoctor_major.operation.week;

import android.widget.TextView;

/**
 * GridView Adapter视图Holder
 */
class ViewHolder {
    final WeekAdapter adapter;
    TextView valueText;

    ViewHolder(WeekAdapter adapter) {
        this.adapter = adapter;
    }
}
