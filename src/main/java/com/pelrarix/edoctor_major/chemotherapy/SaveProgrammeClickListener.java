/*
 * Checks the programme form before saving. A case and a doctor must be chosen, at least one level
 * must exist, and every medicine's use-days text must match the day pattern. The first failed
 * check shows its toast and stops the click. When every check passes, it shows a progress dialog
 * and sends the user id, case, doctor, date and levels through ChemoQueryClient, and
 * SaveProgrammeCallback handles the reply.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoQueryClient;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class SaveProgrammeClickListener implements View.OnClickListener {
    final UpdateProgrammeActivity activity;

    SaveProgrammeClickListener(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedCaseId == null) {
            ToastUtil.showToast(activity.context, activity.context.getString(R.string.select_case));
        } else {
            if (activity.doctorId == null) {
                ToastUtil.showToast(activity.context, activity.context.getString(R.string.select_doctor_toast));
            } else {
                if(activity.levelAdapter.getLevels().size() != 0) {
                    for (int i = 0; i < activity.levelAdapter.getLevels().size(); i++) {
                        for (int m = 0; m < activity.levelAdapter.getLevels().get(i).getMedicines().size(); m++) {
                            // Accepts "d" followed by one or two digits, two numbers joined by a
                            // full-width or ASCII comma, or a hyphen range. Examples are "d3",
                            // "d1，8", "d1,8" and "d1-5". Anything else gets the general format
                            // toast.
                            if (!activity.levelAdapter.getLevels().get(i).getMedicines().get(m).getUseDays().matches("[d](\\d{1,2}|\\d{1,2}(，|,)\\d{1,2}|\\d{1,2}\\-\\d{1,2})")) {
                                ToastUtil.showToast(activity.context, activity.context.getString(R.string.no_ok_userday_toast));
                                return ;
                            } else if (!activity.levelAdapter.getLevels().get(i).getMedicines().get(m).getUseDays().matches("[d](\\d{1,2}|\\d{1,2},\\d{1,2}|\\d{1,2}\\-\\d{1,2})")) {
                                ToastUtil.showToast(activity.context, activity.context.getString(R.string.no_ok_userday_dh_toast));
                                return ;
                            }
                        }
                    }
                    activity.showMessageDialog(activity.getString(R.string.update_ing));
                    // The dialog is shown before the request so that dismissDialogs in
                    // SaveProgrammeCallback can close it on every outcome.
                    new ChemoQueryClient().updateUserCase(activity.userCase.getUserId(), activity.selectedCaseId, activity.doctorId, activity.date, activity.levelAdapter.getLevels()).setProgrammeListener(new SaveProgrammeCallback(this));
                } else {
                    ToastUtil.showToast(activity.context, activity.context.getString(R.string.no_chemo_levels));
                }

            }
        }
    }
}
