/*
 * Receives the full list of operation types for the update screen. On success it stores them in
 * operationTypes, opens the type picker and then closes loading dialogs, while failures only close
 * the dialogs.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.AllOperationListListener;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

class UpdateOperationListCallback implements AllOperationListListener {
    final UpdateOperationActivity activity;
    UpdateOperationListCallback(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ApiStatus errorMessage) {
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable t) {
        activity.dismissDialogs();
    }

    @Override
    public void onSuccess(List<AllOperation> operations) {
        // Assigned first, so operationTypes already holds the new list when
        // showOperationTypeDialog runs.
        activity.operationTypes = operations;
        activity.showOperationTypeDialog();
        activity.dismissDialogs();
    }
}
