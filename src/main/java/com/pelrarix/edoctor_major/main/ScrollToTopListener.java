/*
 * Scrolls the home scroll view back to the top after a layout pass, then removes itself so it runs
 * once. Before Jelly Bean it is not removed and runs on every layout.
 */
package com.pelrarix.edoctor_major.main;

import android.os.Build;
import android.view.ViewTreeObserver;

class ScrollToTopListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;

    ScrollToTopListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.scrollView.scrollTo(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.newsListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
