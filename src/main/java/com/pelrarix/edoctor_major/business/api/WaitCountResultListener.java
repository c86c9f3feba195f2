/*
 * Delivers the WaitCount from a successful query to the owner's callback.onWaitCount. A null
 * callback at response time throws NullPointerException.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.WaitCount;

class WaitCountResultListener implements Listener<WaitCount> {
    final WaitCountRequest owner;

    WaitCountResultListener(WaitCountRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(WaitCount res) {
        owner.callback.onWaitCount(res);
    }
}
