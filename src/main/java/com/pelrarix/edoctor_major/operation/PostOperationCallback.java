/*
 * Handles the reply to submitting an operation application from OperationApplyActivity. Each
 * outcome closes the activity's dialogs. On success the form is also reset through fillDefaults
 * and a post_ok toast is shown, while failure and error leave the entered values untouched.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MoperationListener;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

/**
 * 手术申请后回调
 */

class PostOperationCallback implements MoperationListener {

    final OperationApplyActivity activity;

    PostOperationCallback(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(ApiStatus status) {
        activity.dismissDialogs();
    }

    @Override
    public void onSuccess(Moperation moperation) {
        activity.dismissDialogs();
        //填充默认数据
        activity.fillDefaults();
        ToastUtil.showToast(activity.context, activity.context.getString(R.string.post_ok));
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissDialogs();
    }
}
