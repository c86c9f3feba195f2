/*
 * Runs on a background thread as the SMS countdown loop. Each second it posts -7 through the
 * activity's countdownHandler and then decrements the shared counter; once the counter is no
 * longer positive it posts -8. Starting from 60, the button shows 60 down to 1 before being
 * restored.
 */
package com.pelrarix.edoctor_major.general;

class CountdownTask implements Runnable {

    final CountdownHandler handler;

    CountdownTask(CountdownHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        while (handler.activity.countdown > 0) {
            handler.activity.countdownHandler.sendEmptyMessage(-7);
            if (handler.activity.countdown <= 0) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.activity.countdown--;
        }
        handler.activity.countdownHandler.sendEmptyMessage(-8);
    }
}
