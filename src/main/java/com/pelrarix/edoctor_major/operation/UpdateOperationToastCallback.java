/*
 * Handles an operation update reply with the same outcome as UpdateOperationCallback. Failures
 * close loading dialogs only. Success shows the update_ok toast, closes the dialogs and finishes
 * the activity with RESULT_OK and "isUpdateOperation" set to "yes" in the result Intent.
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

class UpdateOperationToastCallback implements MoperationListener {
    final UpdateOperationActivity activity;
    UpdateOperationToastCallback(UpdateOperationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(ApiStatus errorMessage) {
        activity.dismissDialogs();
    }

    @Override
    public void onSuccess(Moperation result) {
        ToastUtil.showToast(activity.context,activity.getString(R.string.update_ok));
        activity.dismissDialogs();
        final Intent intent=new Intent();
        Bundle bundle=new Bundle();
        activity.isUpdateOperation="yes";
        bundle.putString("isUpdateOperation",activity.isUpdateOperation);
        intent.putExtras(bundle);
        // The result is set before finish so that it is the one delivered, and the activity field
        // also keeps "yes".
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(Throwable error) {
        activity.dismissDialogs();
    }
}
