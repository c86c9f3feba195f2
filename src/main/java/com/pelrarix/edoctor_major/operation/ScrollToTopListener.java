/*
 * Scrolls the reservation page's scroll view back to the top after a layout pass, then removes
 * itself from the list view's tree observer.
 */
package com.pelrarix.edoctor_major.operation;

import android.os.Build;
import android.view.ViewTreeObserver;

class ScrollToTopListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OperationReservationActivity activity;

    ScrollToTopListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.psv_ope_res.smoothScrollTo(0, 0);
        // removeOnGlobalLayoutListener exists only from API 16, so on older devices the listener
        // stays registered and scrolls to the top after every layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            activity.lv_op_res.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
