/*
 * Passes request errors on to the owning ChemoQueryClient's programmeListener, which must be set
 * before one arrives.
 */
package com.pelrarix.edoctor_major.business.api;

class ProgrammeErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    ProgrammeErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.programmeListener.onError(error);
    }
}
