/*
 * Handles the result of a request for one day's operation reservations. Every callback closes the
 * loading dialog and ends the pull refresh. A success also updates the count label, the
 * empty-state text and the list. Both error callbacks log the problem and end the refresh as FAIL.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OperationListListener;
import com.pelrarix.edoctor_major.business.entity.OperationRes;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

import java.util.List;

class OperationResultHandler implements OperationListListener {
    final OperationReservationActivity activity;

    OperationResultHandler(OperationReservationActivity activity) {
        this.activity = activity;}


    @Override
    public void onApiError(ApiStatus apiStatus) {
        Logger.getInstance().debug("ErrorMessage", apiStatus);
        activity.dismissDialogs();
        activity.ptrl_ope_res_refresh.finishRefresh(PullToRefreshLayout.FAIL);
    }

    @Override
    public void onOperationResList(List<OperationRes> operationRes) {
        // The count is shown in brackets, so 3 results read "(3)" and an empty result reads "(0)".
        activity.tv_res_number.setText("(" + operationRes.size() + ")");
        // An empty result shows the no-data text, and any other result hides it again, so an
        // earlier empty state does not stay on screen.
        if (operationRes.size() == 0) {
            activity.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        }
        activity.showOperationsOfOneDay(operationRes);
        activity.dismissDialogs();
        // finishRefresh runs on every outcome, so a pull spinner is never left running.
        activity.ptrl_ope_res_refresh.finishRefresh(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().debug("Throwable", throwable);
        activity.dismissDialogs();
        activity.ptrl_ope_res_refresh.finishRefresh(PullToRefreshLayout.FAIL);
    }
}
