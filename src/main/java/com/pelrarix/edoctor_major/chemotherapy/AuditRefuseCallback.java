/*
 * Handles the answer to a reservation request from AppointmentAuditDetailsActivity and writes the
 * result back into the activity. It relies on the activity's package-visible auditDialog and
 * refreshNeeded fields and its dismissDialogs and onUpdateUI methods, so renaming any of them
 * breaks this class. On success the order is progress dialogs, then the flag, then the audit
 * dialog, then the redraw.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.business.api.ReservationListener;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * Reservation callback of {@link AppointmentAuditDetailsActivity}. Always
 * dismisses the progress dialog and the audit dialog; on success it marks a
 * refresh as needed and calls {@link AppointmentAuditDetailsActivity#onUpdateUI()}.
 */
class AuditRefuseCallback implements ReservationListener {

    private final AppointmentAuditDetailsActivity activity;

    AuditRefuseCallback(AppointmentAuditDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are logged and both dialogs closed, but refreshNeeded is left unchanged.
     */
    @Override
    public void onError(ApiStatus status) {
        Logger.getInstance().debug("ErrorMessage", status);
        activity.dismissDialogs();
        // If auditDialog was never created, this throws NullPointerException after the progress
        // dialogs have already closed.
        activity.auditDialog.dismiss();
    }

    @Override
    public void onSuccess(ChemoReservation reservation) {
        activity.dismissDialogs();
        // refreshNeeded is set before onUpdateUI runs, so anything that reads it there sees true.
        activity.refreshNeeded = true;
        activity.auditDialog.dismiss();
        activity.onUpdateUI();
    }

    @Override
    public void onError(Throwable throwable) {
        // Log.d receives String.valueOf of the throwable, so only its toString is logged, with no
        // stack trace.
        Logger.getInstance().debug("Throwable", throwable);
        activity.dismissDialogs();
        activity.auditDialog.dismiss();
    }
}
