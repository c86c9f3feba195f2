/*
 * Receives the operation type list for the operation apply screen. It stores the list on the
 * activity and preselects the first type by copying that type's id and name. Failures and errors
 * have empty handlers, so they log nothing and leave the type field as it was.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.AllOperationListListener;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

/**
 * 获取手术类型
 */

class ApplyOperationListCallback implements AllOperationListListener {

    final OperationApplyActivity activity;

    ApplyOperationListCallback(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(ApiStatus status) {
    }

    @Override
    public void onSuccess(List<AllOperation> allOperations) {
        // The list is stored so the type sheet and the scan reset can index into the same types.
        activity.operationTypes = allOperations;
        // The first returned type becomes the default; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        activity.operationTypeId = allOperations.get(0).getId();
        //手术类型
        activity.typeText.setTextColor(activity.getResources().getColor(R.color.my_black));
        activity.typeText.setText(allOperations.get(0).getName());
    }

    @Override
    public void onError(Throwable e) {
    }
}
