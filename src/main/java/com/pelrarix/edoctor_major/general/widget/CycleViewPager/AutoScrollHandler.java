/*
 * Runs the carousel's auto-advance step on the handler's thread. On a next-page message it moves
 * the pager one page forward unless the user is dragging, then re-arms the shared auto-scroll
 * task. On a restart message it only re-arms the task.
 */
package com.pelrarix.edoctor_major.general.widget.CycleViewPager;

import android.content.Context;
import android.os.Message;

class AutoScrollHandler extends ContextHandler {
    final CycleViewPager pager;

    AutoScrollHandler(CycleViewPager cycleViewPager, Context context) {
        super(context);
        pager = cycleViewPager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An empty image list ignores both messages and posts nothing, so the auto-scroll chain
        // stops here. Example: with 5 images and currentPosition 4, next is (4 + 1) % 5 = 0.
        if (msg.what == pager.MSG_NEXT && pager.imageViews.size() != 0) {
            if (!pager.isDragging) {

                int total = pager.imageViews.size() + 1;
                int next = (pager.currentPosition + 1) % pager.imageViews.size();
                pager.viewPager.setCurrentItem(next, true);
                if (next == total) { //如果切换到最后一个，就直接调到第一个
                    pager.viewPager.setCurrentItem(1, false);
                }

            }
            pager.lastTouchTime = System.currentTimeMillis();
            // Removing before posting leaves exactly one pending run of the task, however many
            // messages arrive.
            pager.handler.removeCallbacks(pager.autoScrollTask);
            pager.handler.postDelayed(pager.autoScrollTask, pager.intervalMillis);
        } else if (msg.what == pager.MSG_RESTART_TIMER && pager.imageViews.size() != 0){
            pager.handler.removeCallbacks(pager.autoScrollTask);
            pager.handler.postDelayed(pager.autoScrollTask, pager.intervalMillis);
        }
    }
}
