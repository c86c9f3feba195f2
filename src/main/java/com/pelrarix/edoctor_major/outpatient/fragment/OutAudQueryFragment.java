/*
 * Shows outpatients due for review soon, loaded through OutpatientApi.queryFutureOutpatients.
 * onCreateView binds the views, sets this fragment as item click listener and
 * OutAudRefreshListener for pulls, and starts a load with a loading dialog. OutAudDataCallback
 * writes the sorted result back into the package-visible fields and builds OutpatientAdapter.
 * Tapping a row opens PatientDetailsActivity without waiting for a result.
 */
package com.pelrarix.edoctor_major.outpatient.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OutpatientApi;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.base.BaseFragment;
import com.pelrarix.edoctor_major.general.widget.NoScrollListView;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.outpatient.PatientDetailsActivity;
import com.pelrarix.edoctor_major.outpatient.fragment.adapter.OutpatientAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 门诊即将复查：
 */

public class OutAudQueryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * These fields are package-private so OutAudDataCallback and OutAudRefreshListener can reach
     * them. outpatients is the sorted list that row positions index into.
     */
    Context context;
    TextView emptyView;
    NoScrollListView listView;
    ArrayList<Outpatient> outpatients;
    PullToRefreshLayout refreshLayout;
    OutpatientAdapter adapter;
    private int pageNo = 0;
    private OutpatientApi outpatientService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_out_aud_query, container, false);
        context = getActivity();
        outpatientService = new OutpatientApi();
        initViews(view);
        loadData(true);
        return view;
    }

    private void initViews(View view) {

        emptyView = (TextView) view.findViewById(R.id.tv_out_aud_default);
        listView = (NoScrollListView) view.findViewById(R.id.lv_out_aud);
        // The click listener is set once here, while the adapter is replaced on every non-empty
        // result.
        listView.setOnItemClickListener(this);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.out_aud_query_refresh);
        refreshLayout.setOnRefreshListener(new OutAudRefreshListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void fetchData(boolean showLoading) {

        // When showLoading is true, the host activity must be a BaseActivity, since it is cast to
        // show the dialog.
        if (showLoading)
            ((BaseActivity) getActivity()).showLoadingDialog(getString(R.string.loading));
        // Each load registers a new OutAudDataCallback, which closes the dialog on success and on
        // both error paths.
        outpatientService.queryFutureOutpatients().setQueryListener(new OutAudDataCallback(this));
    }

    public void loadData(boolean showLoading) {
        fetchData(showLoading);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OutAudQueryFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OutAudQueryFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A reload without the dialog runs whenever the hint turns false once the view exists,
        // before the call to super.
        if (!isVisibleToUser && outpatientService != null) {
            loadData(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Bundle bundle = new Bundle();
        // The id is passed under the key "outFid" rather than ExamineFragment's "outId". The
        // detail screen is started without a request code, so no result returns here.
        bundle.putString("outFid", outpatients.get(position).getId());
        startActivity(new Intent(context, PatientDetailsActivity.class).putExtras(bundle));
    }
}
