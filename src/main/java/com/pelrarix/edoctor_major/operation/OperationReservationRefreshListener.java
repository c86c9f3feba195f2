/*
 * Handles the pull gestures on the reservation list. Pulling down empties the shown list and
 * reloads the selected day with the current doctor and operation filters and the refresh flag
 * true. Pulling up ends at once with NO_MORE.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.pullableview.PullRefreshListener;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

class OperationReservationRefreshListener implements PullRefreshListener {
    final OperationReservationActivity activity;

    OperationReservationRefreshListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The list is cleared before the reload starts, so the old rows are gone even if the
        // request then fails.
        activity.operationReses.clear();
        activity.loadReservationsOfOneDay(
                activity.selectedDate,
                activity.set_doctorid,
                activity.set_opid, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more never requests anything and always reports that there is no more data.
        activity.ptrl_ope_res_refresh.finishLoadMore(PullToRefreshLayout.NO_MORE);
    }
}
