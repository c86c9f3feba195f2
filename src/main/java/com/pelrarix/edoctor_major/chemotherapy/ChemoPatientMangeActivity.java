/*
 * Paged list of chemotherapy patients: onCreate wires the views, and onUpdateUI starts with an
 * empty patients list and requests one page through ChemoQueryClient, whose reply goes to
 * PatientListCallback with this activity. Pull-to-refresh is handled by
 * PatientListRefreshCallback. Tapping a row opens that patient's management screen for a result,
 * and the reply can trigger an automatic refresh.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoQueryClient;
import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

public class ChemoPatientMangeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private ImageButton backButton;
	Context context;
	CommonAdapter<ChemoPatient> adapter;
	ListView listView;
	
	/**
	 * Zero-based page number that loadPatients sends with pageSize 15; onUpdateUI does not reset
	 * it, so a reload requests whatever page it holds.
	 */
	int pageIndex = 0;
	private int pageSize = 15;
	int total;

	PullToRefreshLayout refreshLayout;
	PullableScrollView scrollView;
	private TextView searchEntry;
	TextView noDataView;
	List<ChemoPatient> patients;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chemo_patient_mange);
		context = this;
		
		initViews();
		
		this.onUpdateUI();
	}
	
	private void initViews(){

		((TextView)findViewById(R.id.tv_title)).setText(R.string.chemo_patient_mange);
		backButton = (ImageButton)findViewById(R.id.btn_back);
		searchEntry = (TextView) findViewById(R.id.tv_to_sousuo);
		noDataView = (TextView) findViewById(R.id.tv_no_data);
		listView = (ListView) findViewById(R.id.lv_chemo_pat_mange);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.chemo_patient_refresh);
		scrollView = (PullableScrollView)findViewById(R.id.psv_che_pat_mange);
		refreshLayout.setOnRefreshListener(new PatientListRefreshCallback(this));

		backButton.setOnClickListener(this);
		searchEntry.setOnClickListener(this);
		
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ScrollToTopLayoutListener(this));
	}
	
	@Override
	public void onUpdateUI() {
		showLoadingDialog(getString(R.string.loading));
		// A new empty list replaces any earlier rows before the page is requested.
		patients = new ArrayList<ChemoPatient>();
		loadPatients();
	}
	
	final void loadPatients(){
		// The two leading empty strings leave blank the number and name filters that
		// ChemoPatientQueryActivity fills in.
		new ChemoQueryClient()
		.queryPatients("", "", "", pageIndex, pageSize)
		.setPatientListener(new PatientListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.tv_to_sousuo:
			startActivity(new Intent(context, ChemoPatientQueryActivity.class));
			break;
		
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any RESULT_OK reply carrying isUpdateChemoPatient
		// true triggers a refresh, whatever the request code.
		switch (resultCode) {
		case RESULT_OK:
			if(data.getExtras().getBoolean("isUpdateChemoPatient")){
				refreshLayout.autoRefresh();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes patients directly, so patients must hold the rows in the adapter's
		// order; request code 111 brings the reply back to onActivityResult.
		this.startActivityForResult(new Intent(context, ChemotherapyPatientMangeActivity.class).putExtra("chemoPatientId", patients.get(position).getUserId()), 111);
	}
}
