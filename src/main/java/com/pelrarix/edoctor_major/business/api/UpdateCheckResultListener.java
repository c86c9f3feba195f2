/*
 * Success relay for an UpdateCheckRequest. The parsed UpdateInfo goes unchanged to onUpdate, while
 * server statuses go to onResult and thrown errors to onError, which gives the callback three
 * separate outcomes.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.UpdateInfo;
import com.pelrarix.edoctor_major.business.callback.Listener;

/**
 * Hands parsed UpdateInfo to the owning UpdateCheckRequest's callback. The callback is looked up
 * at response time, so it must be set before the reply arrives.
 */
class UpdateCheckResultListener implements Listener<UpdateInfo> {
    final UpdateCheckRequest owner;

    UpdateCheckResultListener(UpdateCheckRequest checkRequest) {
        this.owner = checkRequest;
    }

    @Override
    public void onResponse(UpdateInfo info) {
        owner.callback.onUpdate(info);
    }
}
