/*
 * Handles a page of reservations for the appointment fragment. On success it ends the refresh and
 * load-more states, records the page count and appends the page to the shared list. It then
 * toggles the no-data text, updates the pending label and closes dialogs. Both error callbacks log
 * the error, close dialogs and mark both states as failed.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ReservationQueryListener;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

/**
 * 预约获取回调
 */
class ReservationCallback implements ReservationQueryListener {
    final AppointmentManagerFragment fragment;
    /**
     * Status the request was made with; only "wait" requests update totalCount, so other requests
     * keep the last pending count.
     */
    final String state;

    ReservationCallback(AppointmentManagerFragment fragment, String state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void onError(ApiStatus status) {
        Logger.getInstance().debug("ErrorMessage", status);
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
        // 加载失败
        fragment.refreshLayout.finishLoadMore(PullToRefreshLayout.FAIL);
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }

    @Override
    public void onSuccess(PageResult<ChemoReservation> result) {
        fragment.refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        fragment.totalPages = result.getPageCount();    //总页数
        // Pages are appended, not replaced, so a refresh or date change must clear reservations
        // before loading, as PullRefreshListener does.
        fragment.reservations.addAll(result.getData());
        if (fragment.reservations.size() == 0) {
            fragment.tvNoData.setVisibility(View.VISIBLE);
        } else {
            fragment.tvNoData.setVisibility(View.GONE);
        }
        if (state.equals("wait"))
            fragment.totalCount = result.getCount();
        // A zero count shows the plain pending label; otherwise the count is formatted into the
        // numbered label, so 5 fills in 5.
        fragment.tvPending.setText(fragment.totalCount == 0 ? fragment.getString(R.string.chemo_daishenhe) :
                String.format(fragment.getString(R.string.chemo_daishenhe_number), fragment.totalCount));
        // The adapter is built once over the shared list, so later pages only need
        // notifyDataSetChanged; each path registers a layout listener that adjusts scrolling after
        // the list lays out.
        if (fragment.adapter == null) {
            fragment.adapter = new ReservationAdapter(this, fragment.context, fragment.reservations, R.layout.lv_appointment_item);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.listView.setOnItemClickListener(fragment);
            fragment.listView.getViewTreeObserver().addOnGlobalLayoutListener(new AdapterSetScrollListener(this));
        } else {
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.getViewTreeObserver().addOnGlobalLayoutListener(new DataChangedScrollListener(this));
        }
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
        // 加载失败
        fragment.refreshLayout.finishLoadMore(PullToRefreshLayout.FAIL);
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }
}
