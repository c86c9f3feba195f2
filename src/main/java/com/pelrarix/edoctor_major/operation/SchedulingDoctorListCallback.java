/*
 * Handles the doctor list for the scheduling screen and stores it on the activity before choosing
 * a branch. In sheet mode it closes the progress dialogs, then opens the doctor sheet. In schedule
 * mode it resolves doctorId against the list and then calls loadSchedule with that id. API errors
 * and exceptions are logged and close the dialogs.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.DoctorInfoListListener;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.List;

/**
 * With showSheet true, the doctor sheet opens. With false, the current doctorId is shown on
 * screen and its schedule is loaded.
 */
class SchedulingDoctorListCallback implements DoctorInfoListListener {
    final OperationSchedulingActivity activity;
    final boolean showSheet;
    SchedulingDoctorListCallback(OperationSchedulingActivity activity,boolean showSheet) {
        this.activity = activity;
        this.showSheet=showSheet;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {
        Logger.getInstance().debug("ErrorMessage", apiStatus);
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable error) {
        Logger.getInstance().debug("Throwable", error);
        activity.dismissDialogs();
    }

    @Override
    public void onDoctorInfoList(List<DoctorInfo> doctorList) {
        activity.doctorList =doctorList;
        // An empty list only closes the dialogs.
        if(activity.doctorList.size()!=0 && showSheet){
            activity.dismissDialogs();
            activity.showDoctorSheet();
        }else if(activity.doctorList.size()!=0 && !showSheet){
            // Matching stops at the first equal id. If nothing has matched by the last index, the
            // first doctor is chosen, e.g. doctorId 9 in [4, 6] becomes 4. equals is called on
            // getId(), so each id must be non-null.
            for(int i=0;i<activity.doctorList.size();i++){
                if(activity.doctorList.get(i).getId().equals(activity.doctorId)){
                    activity.doctorView.setText(activity.doctorList.get(i).getName());
                    activity.doctorId=activity.doctorList.get(i).getId();
                    break;
                }else if(i==activity.doctorList.size()-1 && !activity.doctorList.get(i).getId().equals(activity.doctorId)){
                    activity.doctorView.setText(activity.doctorList.get(0).getName());
                    activity.doctorId=activity.doctorList.get(0).getId();
                }
            }
            // This branch does not dismiss the dialogs itself.
            activity.loadSchedule(activity.doctorId,false);
        }else{
            activity.dismissDialogs();
        }

    }
}
