/*
 * Passes the reset response string unchanged to ResetPasswordCallback.onSuccess. A null callback
 * at response time throws NullPointerException.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;

class ResetPasswordResultListener implements Listener<String> {
    final ResetPasswordRequest owner;

    ResetPasswordResultListener(ResetPasswordRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String res) {
        owner.callback.onSuccess(res);
    }
}
