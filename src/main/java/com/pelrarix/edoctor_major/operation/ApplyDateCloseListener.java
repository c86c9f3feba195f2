/*
 * Keeps the OperationApplyActivity passed at construction and serves as a View.OnClickListener for
 * that screen.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

/**
 * 手术申请页面事件监听
 */

class ApplyDateCloseListener implements View.OnClickListener {

    final OperationApplyActivity activity;

    ApplyDateCloseListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    /**
     * Clicks have no effect here; nothing on the activity is read or changed.
     */
    @Override
    public void onClick(View view) {
    }
}
