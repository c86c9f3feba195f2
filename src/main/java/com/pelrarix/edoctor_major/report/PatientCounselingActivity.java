/*
 * Lists reports page by page and opens a report's chat on tap. onUpdateUI empties reports and
 * requests page 0 of pageSize entries, with ReportQueryCallback set to receive the page and
 * PullRefreshListener attached to the refresh layout. The isUpdateModule flag a chat returns is
 * kept in updateFlag and handed on to this screen's own caller on back.
 */
package com.pelrarix.edoctor_major.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ReportRequest;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ScaleInAnimationAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PatientCounselingActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	ListView listView;
	List<Report> reports = new ArrayList<>();
	CommonAdapter<Report> reportAdapter;
	PullToRefreshLayout refreshLayout;
	int pageCount;
	ScaleInAnimationAdapter animationAdapter;
	/**
	 * Zero-based page index sent with each query; onUpdateUI resets it to 0.
	 */
	int currentPage = 0;
	Context context;
	private int pageSize = 15;
	private String updateFlag = "no";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_counseling);

		context = this;

		// Binds the title, list, pull-to-refresh and back button.
		initViews();
		registerUpdateUIReceiver();
		onUpdateUI();

	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_title))
				.setText(getResources().getStringArray(R.array.home_page_modules)[1]);
		listView = (ListView) findViewById(R.id.lv_pat_cou);
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.counseling_refresh);
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back)
			finish();
	}

	@Override
	public void onUpdateUI() {
		showLoadingDialog(getString(R.string.loading));
		// Each update empties the list the adapter holds and starts again from the first page.
		reports.clear();
		currentPage = 0;
		loadReports();
		// Set on every update; setting it again just replaces the listener with this activity once
		// more.
		listView.setOnItemClickListener(this);
	}

	final void loadReports() {
		Logger.getInstance().debug("QueryReport", "Cpage:" + currentPage);
		new ReportRequest().queryReports(null,
				null,
				currentPage,
				pageSize)
				.setListCallback(new ReportQueryCallback(this));
	}

	/**
	 * Builds a ReportAdapter over reports with the lv_pat_cou_item row layout.
	 */
	final void initAdapter() {
		reportAdapter = new ReportAdapter(this, context,
				reports, R.layout.lv_pat_cou_item);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The tapped row's report id goes to the chat as the reportId extra it reads in
		// onUpdateUI; 203 is the request code.
		bundle.putString("reportId", reports.get(position).getId());
		startActivityForResult(new Intent(this, PatientChatActivity.class)
						.putExtras(bundle),
				203);
	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_OK with the current updateFlag, so a change reported by a chat reaches
		// this screen's caller.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("isUpdateModule", updateFlag);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK carries the flag: the chat's onBackPressed sets it, while its header back
		// button just calls finish, which yields RESULT_CANCELED and leaves updateFlag as it was.
		switch (resultCode) {
			case Activity.RESULT_OK:
				updateFlag = data.getExtras().getString("isUpdateModule");
				break;
			default:
				break;

		}
	}
}
