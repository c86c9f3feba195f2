/*
 * Handles the reply to a schedule save. Success shows a toast, closes the confirm dialog, clears
 * modified, and greys out and disables the save button. Both failure paths only close dialogs and
 * log, so modified and the save button stay as they were and the user can save again.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MopscheduleListener;
import com.pelrarix.edoctor_major.business.entity.Mopschedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class SaveScheduleCallback implements MopscheduleListener {
    final OperationSchedulingActivity activity;
    SaveScheduleCallback(OperationSchedulingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMopschedule(Mopschedule schedule) {
        ToastUtil.showToast(activity.context, "保存成功");
        if (activity.confirmDialog != null) {
            if (activity.confirmDialog.isShowing()) {
                activity.confirmDialog.dismiss();
            }
        }
        // After a successful save, a later pick in CountPickListener sets modified again and
        // re-enables the button.
        activity.modified = false;
        activity.saveView.setBackgroundResource(R.drawable.radius_my_gary_normal);
        activity.saveView.setClickable(false);
        activity.dismissDialogs();
    }

    @Override
    public void onApiError(ApiStatus errorMessage) {
        if (activity.confirmDialog != null) activity.confirmDialog.dismiss();
        activity.dismissDialogs();
        Logger.getInstance().debug("ErrorMessage",errorMessage);
    }

    @Override
    public void onError(Throwable t) {
        if (activity.confirmDialog != null) activity.confirmDialog.dismiss();
        activity.dismissDialogs();
        Logger.getInstance().debug("Throwable",t);

    }
}
