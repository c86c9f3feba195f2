/*
 * Handles the reply to an operation update. Failures only close loading dialogs and keep the
 * screen open. Success closes them, shows the update_ok toast and finishes the activity with
 * RESULT_OK and an extra "isUpdateOperation" set to "yes".
 */
package com.pelrarix.edoctor_major.operation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MoperationListener;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class UpdateOperationCallback implements MoperationListener {
    final UpdateOperationActivity activity;
    UpdateOperationCallback(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ApiStatus errorMessage) {
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable t) {
        activity.dismissDialogs();
    }

    @Override
    public void onSuccess(Moperation operation) {
        activity.dismissDialogs();
        ToastUtil.showToast(activity.context, activity.getString(R.string.update_ok));
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The same "yes" is kept in the activity field and put in the result bundle, so the
        // activity and the returned Intent agree.
        activity.isUpdateOperation = "yes";
        bundle.putString("isUpdateOperation", activity.isUpdateOperation);
        intent.putExtras(bundle);
        // setResult must come before finish for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
