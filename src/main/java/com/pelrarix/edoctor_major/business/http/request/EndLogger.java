/*
 * Listener with no payload that writes one debug log line marking the response end.
 */
package com.pelrarix.edoctor_major.business.http.request;

import com.orhanobut.logger.Logger;
import com.pelrarix.edoctor_major.business.callback.Listener;

final class EndLogger implements Listener<Void>{

    @Override
    public void onResponse(Void unused) {
        Logger.d("Response end");
    }
}
