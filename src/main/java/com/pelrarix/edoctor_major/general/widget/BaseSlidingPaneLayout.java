/*
 * Only passes the two standard constructors to SlidingPaneLayout, so it can be built in code or
 * inflated from XML; all sliding behaviour comes from the support library.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;

/**
 * Sliding pane put around a screen's content so that a swipe to the right closes the screen.
 */
public class BaseSlidingPaneLayout extends SlidingPaneLayout {

    public BaseSlidingPaneLayout(Context context) {
        super(context);
    }

    public BaseSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
