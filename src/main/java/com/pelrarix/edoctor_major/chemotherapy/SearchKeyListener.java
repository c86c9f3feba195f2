package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Key listener for the search EditText of {@link ChemoPatientQueryActivity}.
 * Triggers a search on Enter and collapses the soft keyboard.
 */
class SearchKeyListener implements View.OnKeyListener {

    private final ChemoPatientQueryActivity activity;

    SearchKeyListener(ChemoPatientQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter counts, so one press does not search twice. The search runs
        // only while the input method is active.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // hide keyboard
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                activity.search();
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
        // Returning false lets the view still handle the key itself.
        return false;
    }
}
