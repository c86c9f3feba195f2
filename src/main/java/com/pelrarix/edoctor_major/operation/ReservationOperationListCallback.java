/*
 * Stores the fetched operation list on the reservation activity, then opens the operation dialog,
 * which reads that list. The dialog opens only on success. Failures and errors log nothing and
 * leave allOperations untouched.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.AllOperationListListener;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

/**
 * Receives the operation list for the reservation screen. Every outcome dismisses the progress
 * dialogs.
 */
class ReservationOperationListCallback implements AllOperationListListener {
    final OperationReservationActivity activity;
    ReservationOperationListCallback(OperationReservationActivity activity) {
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
        activity.dismissDialogs();
        // Stored before showOperationDialog is called, so the dialog opens after the field is set.
        activity.allOperations=operations;
        activity.dismissDialogs();
        activity.showOperationDialog();
    }
}
