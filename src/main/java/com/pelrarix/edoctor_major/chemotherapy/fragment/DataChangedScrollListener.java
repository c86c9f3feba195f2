/*
 * A one-shot layout listener that scrolls the page of ReservationCallback's fragment back to the
 * top once its list has been laid out again after the data changed.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * 当notifyDatasetChanged之后 当列表重新在屏幕上布局完毕的时候
 */
class DataChangedScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReservationCallback callback;

    DataChangedScrollListener(ReservationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // Added after notifyDataSetChanged. Once the grown list is laid out again, it scrolls the
        // page to the top and unregisters itself on API 16 and later.
        callback.fragment.scrollView.smoothScrollTo(0, 0);
        // Below API 16 nothing removes it, so every later layout pass scrolls up again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            callback.fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
