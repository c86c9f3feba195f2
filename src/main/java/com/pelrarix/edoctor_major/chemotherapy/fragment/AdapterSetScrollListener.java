/*
 * A one-shot layout listener that brings the fragment's scroll view back to the top once the list
 * inside it has been laid out, reaching both views through the fragment field of
 * ReservationCallback.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * 滚动到顶部
 */
class AdapterSetScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReservationCallback callback;

    AdapterSetScrollListener(ReservationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // Added right after the adapter is first set. Once the list is laid out, it scrolls the
        // page to the top and unregisters itself, which works on API 16 and later only.
        callback.fragment.scrollView.smoothScrollTo(0, 0);
        // Below API 16 the listener is never removed, so it scrolls back to the top on every later
        // layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            callback.fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
