/*
 * When a SharePopup closes, sets the host window's alpha back to 1, fully opaque, and then calls
 * the activity's setFullScreen.
 */
package com.pelrarix.edoctor_major.general.widget.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelrarix.edoctor_major.discuss.CaseTextDetailsActivity;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {

    final SharePopup popup;
    final CaseTextDetailsActivity activity;

    SharePopupDismissListener(SharePopup popup, CaseTextDetailsActivity textDetailsActivity) {
        this.popup = popup;
        this.activity = textDetailsActivity;
    }

    @Override
    public void onDismiss() {

        // popup.activity and activity are the same object as SharePopup builds this listener, so
        // both steps act on one activity.
        WindowManager.LayoutParams params = popup.activity.getWindow()
                .getAttributes();
        params.alpha = 1f;
        popup.activity.getWindow().setAttributes(params);

        activity.setFullScreen();

    }
}
