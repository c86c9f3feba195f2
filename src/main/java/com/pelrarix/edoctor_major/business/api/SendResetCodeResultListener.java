/*
 * Delivers the raw response string of a reset-code send to the owner's TextCallback through
 * deliver, without parsing it.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;

class SendResetCodeResultListener implements Listener<String> {
    final SendResetCodeRequest owner;

    SendResetCodeResultListener(SendResetCodeRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String res) {
        owner.callback.deliver(res);
    }
}
