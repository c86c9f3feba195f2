package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;

/**
 * {@link View.OnClickListener} for {@link UpdateProgrammeActivity} that ignores clicks.
 */
class NoOpClickListener implements View.OnClickListener {

    private final UpdateProgrammeActivity activity;

    NoOpClickListener(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    /**
     * A click on a view with this listener changes nothing.
     */
    @Override
    public void onClick(View v) {
        // do nothing
    }
}
