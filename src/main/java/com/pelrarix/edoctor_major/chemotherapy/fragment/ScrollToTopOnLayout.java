/*
 * After the next layout, smoothly scrolls the fragment's scroll view to the top, then unregisters
 * itself on API 16 and later, where removeOnGlobalLayoutListener exists.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * 滚动到顶部
 */
class ScrollToTopOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppointmentManagerFragment fragment;

    ScrollToTopOnLayout(AppointmentManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.scrollView.smoothScrollTo(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
