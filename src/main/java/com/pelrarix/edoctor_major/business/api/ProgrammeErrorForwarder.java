package com.pelrarix.edoctor_major.business.api;

/**
 * Passes request errors to programmeListener.onError(Throwable) unchanged.
 */
class ProgrammeErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    ProgrammeErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable arg0) {
        this.owner.programmeListener.onError(arg0);
    }
}
