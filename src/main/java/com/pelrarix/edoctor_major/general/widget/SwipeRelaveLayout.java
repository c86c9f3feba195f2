/*
 * Relative layout that takes over mostly horizontal drags from its children and reports them as
 * left or right swipes. onInterceptTouchEvent records the down point and claims the gesture once
 * horizontal travel passes the touch slop while vertical travel stays under it. onTouchEvent then
 * sums the horizontal movement and, on lift, calls the listener if the total reaches a sixth of
 * the width. setSwipeListener must be called before a swipe can end, as the lift handler calls the
 * listener directly.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class SwipeRelaveLayout extends RelativeLayout {

    //判定为拖动的最小移动像素数
    private int touchSlop;
    //手指按下时的屏幕坐标
    private int downX;
    private int downY;
    //控件的宽度
    private int width;

    //是否正在滑动
    private boolean swiping;

    private SwipeListener swipeListener;

    /**
     * Running horizontal travel in screen pixels, positive when the finger moves left; it is
     * cleared on lift or cancel.
     */
    private int swipeOffset;
    /**
     * Raw x of the previous event, seeded on down so that the first delta covers all travel before
     * the takeover.
     */
    private int lastRawX;

    public SwipeRelaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeOffset = 0;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on each layout so the swipe threshold tracks the current width.
        width = getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastRawX = downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                // Returning true takes the rest of the gesture from the children, so later moves
                // arrive in onTouchEvent.
                if(Math.abs(moveX - downX) > touchSlop && Math.abs(moveY - downY ) < touchSlop){
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // Raw coordinates keep the deltas in screen pixels; a finger moving from x 600 to
                // 450 adds 150.
                int deltaX = lastRawX - moveX;
                lastRawX = moveX;
                // Deltas from moves before swiping turns true are dropped. Once true, it stays
                // true until ACTION_UP or ACTION_CANCEL.
                if(Math.abs(moveX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY ) < touchSlop){
                    swiping = true;
                }
                if(Math.abs(moveX - downX) >= 0 && swiping){
                    swipeOffset  += deltaX;
                }
                break;
            case MotionEvent.ACTION_UP:
                swiping = false;
                // With a 720 px width the threshold is 120 px; a positive offset, which comes from
                // a leftward drag, reports onSwipeRight.
                if(Math.abs(swipeOffset) >= width/6){
                    if(swipeOffset > 0){
                        swipeListener.onSwipeRight();
                    }else{
                        swipeListener.onSwipeLeft();
                    }
                }
                swipeOffset = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                swipeOffset = 0;
                break;
        }
        // Claims every event so the layout keeps receiving the gesture even when no child took the
        // down.
        return true;
    }
}
