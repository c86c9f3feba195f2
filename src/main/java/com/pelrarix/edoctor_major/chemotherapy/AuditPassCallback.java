/*
 * Reacts to the outcome of a reservation request from AppointmentAuditDetailsActivity by reaching
 * into the activity's fields and methods. Every outcome closes the progress dialogs with
 * dismissDialogs and then closes the audit dialog. The two error paths only log at debug level,
 * while success first sets refreshNeeded and then asks the activity to redraw through onUpdateUI.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.business.api.ReservationListener;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * Second reservation callback of {@link AppointmentAuditDetailsActivity};
 * behaves the same as {@link AuditRefuseCallback}.
 */
class AuditPassCallback implements ReservationListener {

    /**
     * Held strongly, so the activity stays reachable until the request reports back.
     */
    private final AppointmentAuditDetailsActivity activity;

    AuditPassCallback(AppointmentAuditDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * auditDialog is dismissed on every outcome, so it must be non-null whenever this callback
     * fires.
     */
    @Override
    public void onError(ApiStatus status) {
        Logger.getInstance().debug("ErrorMessage", status);
        activity.dismissDialogs();
        activity.auditDialog.dismiss();
    }

    /**
     * As in AuditRefuseCallback, only success sets refreshNeeded and calls onUpdateUI. Keep
     * the two classes in step when changing either.
     */
    @Override
    public void onSuccess(ChemoReservation reservation) {
        activity.dismissDialogs();
        activity.refreshNeeded = true;
        activity.auditDialog.dismiss();
        activity.onUpdateUI();
    }

    @Override
    public void onError(Throwable throwable) {
        // Logged at debug level through toString only, with no stack trace; the user sees no
        // message from this path.
        Logger.getInstance().debug("Throwable", throwable);
        activity.dismissDialogs();
        activity.auditDialog.dismiss();
    }
}
