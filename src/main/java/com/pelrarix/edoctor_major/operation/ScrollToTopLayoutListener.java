package com.pelrarix.edoctor_major.operation;

import android.os.Build;
import android.view.ViewTreeObserver;

class ScrollToTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OperationReservationActivity activity;

    ScrollToTopLayoutListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Same one-shot scroll to the top. It is removed only on API 16 and above.
        activity.psv_ope_res.smoothScrollTo(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            activity.lv_op_res.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
