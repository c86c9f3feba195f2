/*
 * Handles the list of operations for the tomorrow screen, and every path closes loading dialogs
 * first. On success the list is sorted with sortOperations, kept on the activity, wrapped in a new
 * OperationDayAdapter and shown, and the activity itself becomes the item click handler. Failures
 * leave the list as it was.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.MoperationListListener;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.operation.fragment.adapter.OperationDayAdapter;

import java.util.List;

class TomorrowOperationCallback implements MoperationListListener {
    final TomorrowOperationActivity activity;
    TomorrowOperationCallback(TomorrowOperationActivity activity) {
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
    public void onSuccess(List<Moperation> operations) {
        activity.dismissDialogs();
        activity.operations = TomorrowOperationActivity.sortOperations(operations);
        activity.adapter = new OperationDayAdapter(activity.context, activity.operations);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(activity);
    }
}
