/*
 * Handles the doctor list request of the operation apply screen in one of two modes fixed at
 * construction. The list is always stored on the activity first. With showPicker set, a non-empty
 * list opens the doctor picker. Without it, the current doctorId is matched against the list,
 * falling back to the first doctor, and the schedule for the resolved id is requested. API errors
 * and exceptions are logged and close the progress dialogs.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.DoctorInfoListListener;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.List;

/**
 * 医生列表返回的消息
 */

class ApplyDoctorListCallback implements DoctorInfoListListener {

    final OperationApplyActivity activity;

    //是否刷新
    final boolean showPicker;

    ApplyDoctorListCallback(OperationApplyActivity activity, boolean showPicker) {

        this.activity = activity;
        this.showPicker = showPicker;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {

        Logger.getInstance().debug("ErrorMessage", apiStatus);
        activity.dismissDialogs();
    }

    @Override
    public void onDoctorInfoList(List<DoctorInfo> doctorInfos) {

        // The list is stored even when empty. An empty list then only dismisses the dialogs.
        activity.doctors = doctorInfos;
        //说明有医生信息
        if (activity.doctors.size() != 0 && showPicker) {

            // With showPicker set, the dialogs close and the doctor picker opens; no schedule check
            // happens in this branch.
            activity.dismissDialogs();
            activity.showDoctorDialog();

        } else if (activity.doctors.size() != 0 && !showPicker) {
            //查找默认医生，找不到则用第一个
            for (int i = 0; i < activity.doctors.size(); i++) {

                //找到相等的医生
                if (activity.doctors.get(i).getId().equals(activity.doctorId)) {

                    // A match keeps the current doctorId and refreshes the displayed name.
                    activity.doctorText.setText(activity.doctors.get(i).getName());
                    activity.doctorId = activity.doctors.get(i).getId();
                    break;

                } else if (i == activity.doctors.size() - 1 &&
                        !activity.doctors.get(i).getId().equals(activity.doctorId)) {

                    // The first doctor is used only when the last index still has no match.
                    // Example: doctorId 7 in [3, 5] becomes 3. The schedule check below uses the
                    // resolved id.
                    activity.doctorText.setText(activity.doctors.get(0).getName());
                    activity.doctorId = activity.doctors.get(0).getId();
                }
            }

            //获取适应时间
            activity.checkDoctorSchedule(activity.doctorId, false);
        } else {
            activity.dismissDialogs();
        }
    }

    @Override
    public void onError(Throwable e) {

        Logger.getInstance().debug("Throwable", e);
        activity.dismissDialogs();
    }
}
