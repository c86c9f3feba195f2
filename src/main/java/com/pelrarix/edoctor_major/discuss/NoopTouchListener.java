/*
 * A touch listener that consumes nothing: returning false lets each event continue to the view's
 * own touch handling.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.MotionEvent;
import android.view.View;

/**
 * 不处理任何事件的触摸监听器
 */
class NoopTouchListener implements View.OnTouchListener {
    final CaseTextDetailsActivity activity;

    NoopTouchListener(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
