/*
 * Shows the result of a patient search in ChemoPatientQueryActivity. On success the returned page
 * is stored in results and passed to showResults, then resultAdapter and the activity's item click
 * handling are attached to resultList. An empty page shows the no-result text. Both error
 * overloads dismiss the dialogs and show the query error text.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoPatientView;
import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * {@link ChemoPatientView} that shows the query results of
 * {@link ChemoPatientQueryActivity}.
 */
class PatientQueryCallback implements ChemoPatientView {

    private final ChemoPatientQueryActivity activity;

    PatientQueryCallback(ChemoPatientQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus status) {
        activity.dismissDialogs();
        activity.noDataView.setVisibility(View.VISIBLE);
        activity.noDataView.setText(R.string.query_err);
    }

    @Override
    public void onSuccess(PageResult<ChemoPatient> pageResult) {
        // getData() is read without a null check, so the page must carry a list even when it has
        // no rows. An empty list is still passed to showResults.
        if (pageResult.getData().size() == 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.noDataView.setText(R.string.no_query_toast);
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
        activity.results = pageResult.getData();
        activity.showResults(activity.results);
        activity.resultList.setAdapter(activity.resultAdapter);
        activity.resultList.setOnItemClickListener(activity);
        activity.dismissDialogs();
    }

    @Override
    public void onError(Throwable t) {
        activity.dismissDialogs();
        activity.noDataView.setVisibility(View.VISIBLE);
        activity.noDataView.setText(R.string.query_err);
    }
}
