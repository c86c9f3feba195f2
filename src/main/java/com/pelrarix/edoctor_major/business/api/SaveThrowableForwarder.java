package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from saveOperation go to saveListener.onError.
 */
class SaveThrowableForwarder implements ErrorCallback {
    final OperationPresenter owner;

    SaveThrowableForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.saveListener.onError(throwable);
    }
}
