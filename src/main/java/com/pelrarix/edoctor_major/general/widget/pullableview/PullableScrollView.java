/*
 * Forwards every scroll offset change of this ScrollView to at most one listener, after the
 * superclass has handled the scroll. The listener lives in a single field that each
 * setScrollViewListener call replaces, and passing null stops the callbacks.
 */
package com.pelrarix.edoctor_major.general.widget.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView used as the content of a PullToRefreshLayout: it can be pulled down at its top and
 * pulled up at its bottom. Scrolling is reported to an optional ScrollViewListener.
 */
public class PullableScrollView extends ScrollView {

    /**
     * Receives the view itself plus its new (x, y) and previous (oldx, oldy) scroll offsets in
     * pixels.
     */
    public interface ScrollViewListener {
        void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Without a listener the scroll is handled by ScrollView alone.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
