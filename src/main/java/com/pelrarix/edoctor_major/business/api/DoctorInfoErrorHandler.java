/*
 * Error listener of DoctorInfoRequest.load, which hands a thrown error to the view held by the
 * owning request.
 */
package com.pelrarix.edoctor_major.business.api;

class DoctorInfoErrorHandler implements ErrorCallback {
    final DoctorInfoRequest owner;

    DoctorInfoErrorHandler(DoctorInfoRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(Throwable e) {
        this.owner.view.onError(e);
    }
}
