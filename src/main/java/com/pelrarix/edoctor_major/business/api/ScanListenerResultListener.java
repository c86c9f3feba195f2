/*
 * Delivers the parsed ScanListener from a successful query to the owner's callback.onScanListener.
 * A null callback at response time throws NullPointerException.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ScanListener;

class ScanListenerResultListener implements Listener<ScanListener> {
    final ScanListenerRequest owner;

    ScanListenerResultListener(ScanListenerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ScanListener res) {
        owner.callback.onScanListener(res);
    }
}
