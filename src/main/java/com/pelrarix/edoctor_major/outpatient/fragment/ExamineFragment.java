/*
 * Shows outpatients awaiting review, loaded through OutpatientApi.queryOutpatients. onCreateView
 * binds the views, wires ExamineRefreshListener and starts a load with a loading dialog.
 * ExamineDataCallback then writes the result back into this fragment's package-visible fields and
 * builds ExamineAdapter. A pull, the page turning invisible, or an OK result from the detail
 * screen with the update flag loads the list again. Tapping a row opens PatientDetailsActivity.
 */
package com.pelrarix.edoctor_major.outpatient.fragment;

import android.app.Activity;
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
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.outpatient.PatientDetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 待复查
 */

public class ExamineFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * These fields are package-private so ExamineDataCallback and ExamineRefreshListener can read
     * and set them.
     */
    NoScrollListView listView;
    TextView emptyView;
    PullToRefreshLayout refreshLayout;
    CommonAdapter<Outpatient> adapter;
    List<Outpatient> outpatients;
    BaseActivity activity;
    private Context context;
    private OutpatientApi outpatientService;
    private String[] submitKeys = {"submit"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_examine, container, false);
        context = getActivity();
        // The host is cast to BaseActivity for its loading-dialog methods. activity and
        // outpatientService stay null until this method runs.
        activity = (BaseActivity) getActivity();
        outpatientService = new OutpatientApi();
        initViews(view);
        loadData(true);
        return view;
    }

    public void loadData(boolean showLoading) {
        fetchData(showLoading);
    }

    /**
     * The dialog appears only when asked for and when an activity is present. Each call registers
     * a new ExamineDataCallback, which closes the dialog on success and on both error paths.
     */
    private void fetchData(boolean showLoading) {
        if (showLoading && activity != null)
            activity.showLoadingDialog(getString(R.string.loading));
        outpatientService.queryOutpatients().setQueryListener(new ExamineDataCallback(this));
    }

    final void initAdapter() {
        adapter = new ExamineAdapter(this, context, outpatients, R.layout.lv_out_aud_item);
    }

    private void initViews(View view) {
        listView = (NoScrollListView) view.findViewById(R.id.lv_examine);
        emptyView = (TextView) view.findViewById(R.id.tv_examine_default);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.examine_refresh);
        refreshLayout.setOnRefreshListener(new ExamineRefreshListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ExamineFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ExamineFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A reload without the dialog runs whenever the hint turns false once the view exists. It
        // runs before the call to super.
        if (!isVisibleToUser && outpatientService != null) {

            loadData(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes outpatients, the same list the current adapter was built from.
        String outId = outpatients.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putString("outId", outId);
        // The id travels under the key "outId" with request code 484, though onActivityResult
        // checks only resultCode.
        startActivityForResult(new Intent(context, PatientDetailsActivity.class).putExtras(bundle), 484);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle bundle = data.getExtras();
                String updateModule = bundle.getString("isUpdateModule");
                // Only RESULT_OK with an "isUpdateModule" extra equal to "yes" triggers a refresh.
                // Calling equals on the literal means a missing extra just skips the refresh
                // instead of throwing.
                if ("yes".equals(updateModule)) {
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }
}
