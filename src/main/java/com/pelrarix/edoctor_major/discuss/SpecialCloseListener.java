/*
 * Finishes the SpecialActivity it was built with, which closes the topic screen.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.View;

/**
 * 关闭专题监听器
 */

class SpecialCloseListener implements View.OnClickListener {
    final SpecialActivity activity;

    SpecialCloseListener(SpecialActivity specialActivity) {
        activity = specialActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
