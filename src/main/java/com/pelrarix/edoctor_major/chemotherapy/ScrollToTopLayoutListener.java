/*
 * After a layout pass, scrolls ChemoPatientMangeActivity's scrollView to the top and unregisters
 * itself from listView's observer.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.os.Build;
import android.view.ViewTreeObserver;

class ScrollToTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ChemoPatientMangeActivity activity;

    ScrollToTopLayoutListener(ChemoPatientMangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.scrollView.scrollTo(0, 0);
        // removeOnGlobalLayoutListener exists only from JELLY_BEAN on. On older versions the
        // listener stays registered and scrolls to the top after every layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
