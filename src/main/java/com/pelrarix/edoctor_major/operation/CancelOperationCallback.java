/*
 * Handles the server reply to cancelling an operation application shown in
 * OperationDetailsActivity. Every outcome closes the activity's dialogs. Only success shows the
 * confirmation toast, marks the list as changed and finishes the activity.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MoperationListener;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

/**
 * 取消手术申请
 */

class CancelOperationCallback implements MoperationListener {

    final OperationDetailsActivity activity;

    CancelOperationCallback(OperationDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(ApiStatus status) {
        // On failure the dialog_jujue dialog is closed as well, before the shared dismissal.
        // Success and error only call dismissDialogs.
        activity.dialog_jujue.dismiss();
        activity.dismissDialogs();
    }

    @Override
    public void onSuccess(Moperation s) {
        activity.dismissDialogs();
        ToastUtil.showToast(activity.context, activity.getString(R.string.quxiao_ok));
        //标记状态已变化
        activity.isUpdateList = "yes";
        //退出activity
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissDialogs();
    }
}
