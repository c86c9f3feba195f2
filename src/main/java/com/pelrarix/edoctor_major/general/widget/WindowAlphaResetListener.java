/*
 * Dismiss handler that sets the activity window's alpha back to 1 through its layout params.
 * DrugsEditPopupWindow installs it on itself, so the window is fully opaque again once the popup
 * closes.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

    final DrugsEditPopupWindow popup;
    final Activity activity;

    WindowAlphaResetListener(DrugsEditPopupWindow popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
