/*
 * Receives the result of submitting the apply form. Every outcome dismisses the hosting activity's
 * dialogs when the fragment is attached. Only success goes on to clear the form through resetForm
 * and show the post_ok message. A failure or error leaves every entry in place for another try.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MoperationListener;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 手术申请后回调. After a successful submit the form is reset for the next application.
 */
class PostCallback implements MoperationListener {

    final OperationApplyFragment fragment;

    PostCallback(OperationApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiStatus status) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }

    @Override
    public void onSuccess(Moperation moperation) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
        // resetForm comes after the dismiss, so the cleared form is what shows once the dialog is
        // gone.
        fragment.resetForm();
        ToastUtil.showToast(fragment.context, fragment.context.getString(R.string.post_ok));
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }
}
