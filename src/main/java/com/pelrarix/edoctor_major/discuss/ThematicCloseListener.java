/*
 * Finishes the ThematicDetailsActivity it was built with, which closes the topic detail screen.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.View;

/**
 * 关闭专题详情点击监听器
 */
class ThematicCloseListener implements View.OnClickListener {
    final ThematicDetailsActivity activity;

    ThematicCloseListener(ThematicDetailsActivity thematicDetailsActivity) {
        activity = thematicDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
