/*
 * ViewPager that keeps its parents from taking its touch gestures and lets a caller turn off its
 * own gesture interception.
 */
package com.pelrarix.edoctor_major.general.widget.CycleViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {
     
    private boolean scrollable = true;
 
    public BaseViewPager(Context context) {
        super(context);
    }
 
    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
 
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Called on every intercept check whatever scrollable is, so an enclosing scroll container
        // does not take over the swipe.
        this.getParent().requestDisallowInterceptTouchEvent(true);

        // When off, only interception is refused; onTouchEvent is not overridden, so touches that
        // children don't consume still reach the ViewPager.
        if(scrollable)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }
 
}
