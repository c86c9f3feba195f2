/*
 * Dismiss listener for ReportStatePopup that keeps a reference to the popup; its onDismiss does
 * nothing.
 */
package com.pelrarix.edoctor_major.general.widget.popup;

import android.widget.PopupWindow;

class StatePopupDismissListener implements PopupWindow.OnDismissListener {
    final ReportStatePopup popup;

    StatePopupDismissListener(ReportStatePopup popup) {

        this.popup = popup;
    }
    @Override
    public void onDismiss() {

    }
}
