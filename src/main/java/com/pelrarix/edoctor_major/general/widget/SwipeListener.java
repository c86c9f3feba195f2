/*
 * Callbacks SwipeRelaveLayout fires when a horizontal drag ends past its threshold.
 */
package com.pelrarix.edoctor_major.general.widget;

public interface SwipeListener {
    void onSwipeRight();
    void onSwipeLeft();
}
