/*
 * Runs on its own thread, sleeps delayUnits × 500 ms, then posts to the activity's handler. One
 * unit (500 ms) sends message 2, and any other count, such as 20 (10 s), sends message 1.
 */
package com.pelrarix.edoctor_major.general.base;

public class DelayedMessageTask implements Runnable {

    final BaseActivity activity;
    int delayUnits;

    public DelayedMessageTask(BaseActivity activity, int delayUnits) {
        this.activity = activity;
        this.delayUnits = delayUnits;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayUnits * 500);
            if (delayUnits == 1)
                activity.handler.sendEmptyMessage(2);
            else
                activity.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
