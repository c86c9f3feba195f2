package com.pelrarix.edoctor_major.general.widget.popup;

import com.pelrarix.edoctor_major.business.api.ReportDetailCallback;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * Closes the progress dialog opened by updateState on every outcome.
 */
class StateUpdateCallback implements ReportDetailCallback {
    final ReportStatePopup popup;

    StateUpdateCallback(ReportStatePopup popup) {

        this.popup = popup;
    }

    @Override
    public void onServerError(ApiStatus status) {
        Logger.getInstance().info("ErrorMessage", status);
        popup.activity.dismissDialogs();
    }

    @Override
    public void onReport(Report result) {
        popup.activity.dismissDialogs();
        // Shows the server's state, if it has one. If it differs from the checked button, checking
        // it fires StateCheckedListener and sends another update.
        if (result.getSymptom() != null)
            popup.selectSymptom(result.getSymptom());
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().info("Throwable", e);
        popup.activity.dismissDialogs();
    }
}
