/*
 * Wraps a Context and reports the display height in pixels, read afresh from its resources on
 * every call.
 */
package com.pelrarix.edoctor_major.general.widget.wheelview;

import android.content.Context;

/**
 * Screen facts the date wheels are sized from.
 */
public class TimePickerOptions {

    private final Context context;

    public TimePickerOptions(Context context) {
        this.context = context;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
