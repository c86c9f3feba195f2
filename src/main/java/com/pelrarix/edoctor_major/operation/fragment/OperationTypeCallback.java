/*
 * Receives the operation type list for OperationApplyFragment. Each of the three outcomes
 * dismisses the hosting activity's dialogs when the fragment is attached, but only success changes
 * state. The list is stored in fragment.allOperations, which OperationTypePickListener later
 * indexes.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.business.api.AllOperationListListener;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.List;

/**
 * 获取手术类型. With needDialog the type sheet opens; otherwise the first type becomes the default
 * (row 0) and the time slots of that type are loaded.
 */
class OperationTypeCallback implements AllOperationListListener {

    final OperationApplyFragment fragment;
    /**
     * Chooses between opening the type sheet and taking a default without asking.
     */
    final boolean needDialog;

    OperationTypeCallback(OperationApplyFragment fragment, boolean needDialog) {
        this.fragment = fragment;
        this.needDialog = needDialog;
    }

    @Override
    public void onSuccess(List<AllOperation> operations) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
        fragment.allOperations = operations;
        if (needDialog) {
            fragment.showOperationTypeDialog();
        } else if (operations.size() != 0) {
            fragment.operationId = operations.get(0).getId();
            // The type name replaces only the value after '&' in row 0; the row title before it is
            // kept.
            fragment.postItems.set(0, fragment.postItems.get(0).split("&")[0] + "&" + operations.get(0).getName());
            fragment.adapter.notifyDataSetChanged();
            // Slots depend on the type, so they are reloaded once operationId holds the new
            // default.
            fragment.loadOperationTimes(true);
        }
    }

    @Override
    public void onFailure(ApiStatus status) {
        Logger.getInstance().debug("ErrorMessage", status);
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }
}
