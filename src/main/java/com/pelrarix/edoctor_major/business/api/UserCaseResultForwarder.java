/*
 * Adapts a Listener of getUserCase to the owning ChemoQueryClient, so a parsed result reaches that
 * client's userCaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.getUserCase;

/**
 * Hands the parsed getUserCase to userCaseListener.onSuccess without checking it for null.
 */
class UserCaseResultForwarder implements Listener<getUserCase> {
    final ChemoQueryClient owner;

    UserCaseResultForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(getUserCase result) {
        // The listener is looked up on each call, so replacing it on the owner redirects later
        // results.
        this.owner.userCaseListener.onSuccess(result);
    }
}
