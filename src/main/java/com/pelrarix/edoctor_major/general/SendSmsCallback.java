/*
 * Receives the outcome of the SMS-code request; both callbacks are empty, so the countdown started
 * by -9 continues whether the send succeeds or fails.
 */
package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.business.api.TextCallback;

class SendSmsCallback implements TextCallback{

    final DoFindPasswordActivity activity;

    SendSmsCallback(DoFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(String res) {

    }

    @Override
    public void onError(Throwable ex) {

    }
}
