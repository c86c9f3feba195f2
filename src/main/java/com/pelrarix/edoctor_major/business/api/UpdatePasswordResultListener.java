/*
 * Passes the update response string unchanged to UpdatePasswordCallback.onSuccess. A null callback
 * at response time throws NullPointerException.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;

class UpdatePasswordResultListener implements Listener<String> {
    final UpdatePasswordRequest owner;

    UpdatePasswordResultListener(UpdatePasswordRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String res) {
        owner.callback.onSuccess(res);
    }
}
