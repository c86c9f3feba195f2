/*
 * Passes request errors on to the owning ChemoQueryClient's userCaseListener, which must be set
 * before one arrives.
 */
package com.pelrarix.edoctor_major.business.api;

class UserCaseErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    UserCaseErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.userCaseListener.onError(error);
    }
}
