package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Moperation;

/**
 * Delivers the saved record to saveListener.onSuccess, so saveListener must be set before
 * saveOperation.
 */
class MoperationSuccessForwarder implements Listener<Moperation> {
    final OperationPresenter owner;

    MoperationSuccessForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Moperation moperation) {
        owner.saveListener.onSuccess(moperation);
    }
}
