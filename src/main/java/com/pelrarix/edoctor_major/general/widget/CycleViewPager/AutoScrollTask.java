/*
 * Timer callback that decides whether the carousel should advance now or wait another interval,
 * and sends that choice to the pager's handler as a message.
 */
package com.pelrarix.edoctor_major.general.widget.CycleViewPager;

class AutoScrollTask implements Runnable {
    final CycleViewPager pager;

    AutoScrollTask(CycleViewPager cycleViewPager) {
        pager = cycleViewPager;
    }

    @Override
    public void run() {
        // Returning here posts nothing, which ends the auto-scroll chain.
        if (pager.getActivity() == null || pager.getActivity().isFinishing())
            return;

        if (pager.autoPlaying) {
            //设置500毫秒的偏移
            if (System.currentTimeMillis() - pager.lastTouchTime > pager.intervalMillis - 500) {
                pager.handler.sendEmptyMessage(pager.MSG_NEXT);
            } else {
                pager.handler.sendEmptyMessage(pager.MSG_RESTART_TIMER);
            }
        }
    }
}
