/*
 * Handles the result of the day-operation list request for OperationDayFragment and writes it
 * straight into the fragment's views and fields. Success shows the date and its weekday, ends the
 * pull-to-refresh and fills a new adapter. Failure and error only end the refresh and close the
 * activity's dialogs.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.view.View;

import com.pelrarix.edoctor_major.business.api.MoperationListListener;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.operation.TomorrowOperationActivity;
import com.pelrarix.edoctor_major.operation.fragment.adapter.OperationDayAdapter;

import java.util.List;

class DayOperationCallback implements MoperationListListener {

    final OperationDayFragment fragment;

    DayOperationCallback(OperationDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Moperation> results) {
        // The header is updated only here, so after a failed load it keeps showing the previous
        // date while currentDate already holds the new one.
        fragment.dateView.setText(fragment.currentDate);
        fragment.weekdayView.setText(DateUtil.getWeekday(fragment.currentDate));
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        // getActivity() is null once the fragment is detached, so the cast and dismiss are
        // guarded.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
        // An empty result hides the list and shows the empty view instead of showing an empty
        // adapter.
        if (results.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            // The sorted list is stored on the fragment and handed to a fresh adapter, whose
            // constructor numbers each item within its letter section.
            fragment.operations = TomorrowOperationActivity.sortOperations(results);
            fragment.adapter = new OperationDayAdapter(fragment.context, fragment.operations);
            fragment.listView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void onFailure(ApiStatus status) {
        // The refresh is finished with SUCCEED here too, so the pull header closes the same way
        // whatever the outcome.
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
    }

}
