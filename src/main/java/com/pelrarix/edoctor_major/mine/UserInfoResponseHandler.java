/*
 * Receives the doctor info result for UserInfoActivity. On success it has the activity build its
 * adapter from the data, attaches that adapter to the list, then dismisses the loading dialog.
 * Both error callbacks only dismiss the dialog, which leaves the list without an adapter.
 */
package com.pelrarix.edoctor_major.mine;

import com.pelrarix.edoctor_major.business.api.DoctorInfoView;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

class UserInfoResponseHandler implements DoctorInfoView {

    final UserInfoActivity activity;

    UserInfoResponseHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus apiStatus) {
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onSuccess(DoctorInfo doctorInfo) {
        // This must run before setAdapter, because showUserInfo is what assigns activity.adapter.
        activity.showUserInfo(doctorInfo);
        activity.userInfoList.setAdapter(activity.adapter);
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.dismissLoadingDelayed();
    }

}// class UserInfoResponseHandler
