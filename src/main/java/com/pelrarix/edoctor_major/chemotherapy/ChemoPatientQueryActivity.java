/*
 * Patient search screen: the reviewer types a term and searches by name, or by patient number
 * after choosing that option in a drop-down popup opened from the title. search sends a single
 * request for the first 15 matches and hands the reply to PatientQueryCallback together with this
 * activity. showResults builds the adapter for the rows it is given, and tapping a result opens
 * that patient's management screen with the patient's user id.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoQueryClient;
import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ChemoPopupWindow;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;

import java.util.List;

public class ChemoPatientQueryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private TextView backView; // 返回键
	private TextView titleView; // 标题
	private EditText queryInput; // 输入框
	private TextView searchButton; // 搜索按钮
	/**
	 * On each search exactly one of these holds the input and the other is empty, depending on
	 * searchByNo.
	 */
	private String queryNo;
	private String queryName;

	ListView resultList;
	private Context context;
	private ChemoPopupWindow filterPopup;
	CommonAdapter<ChemoPatient> resultAdapter;
	List<ChemoPatient> results;
	TextView nameOption;
	TextView noOption;
	
	/**
	 * false means name search, the default until the number option is picked.
	 */
	private boolean searchByNo = false;
	TextView noDataView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chemo_patient_query);
		context = this;
		initViews();
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_pop_back);
		titleView = (TextView) findViewById(R.id.tv_pop_title);
		queryInput = (EditText) findViewById(R.id.et_pop_value);
		searchButton = (TextView) findViewById(R.id.tv_pop_query);
		resultList = (ListView) findViewById(R.id.lv_chemo_query);
		noDataView = (TextView) findViewById(R.id.tv_no_data);
		
		queryInput.setOnKeyListener(new SearchKeyListener(this));
		backView.setOnClickListener(this);
		titleView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}
	
	final void search(){
		// Empty input shows a toast and sends nothing. Example: in name mode the input Li gives
		// queryNo "" and queryName Li; only page 0 with size 15 is requested, and there is no
		// paging.
		if(!TextUtils.isEmpty(queryInput.getText().toString())){
			if(this.searchByNo){
				queryName = "";
				queryNo = queryInput.getText().toString();
			}else{
				queryNo = "";
				queryName = queryInput.getText().toString();
			}
			this.showMessageDialog(this.getString(R.string.loading));
			new ChemoQueryClient()
			.queryPatients(queryNo, queryName, "", 0, 15)
			.setPatientListener(new PatientQueryCallback(this));
		}else{
			ToastUtil.showToast(context , getString(R.string.query_toast));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pop_back: // 返回
			finish();
			break;
			
		case R.id.tv_pop_query:
			this.search();
			break;

		case R.id.tv_pop_title:
			// The popup is built on first use and then reused; the ids of its two options are
			// handled by the cases below.
			if (filterPopup == null) {
				this.filterPopup = new QueryPopup(this, this);
			}
			filterPopup.setFocusable(true);
			filterPopup.showAsDropDown(findViewById(R.id.ll_query_edit), 0, 0);
			filterPopup.update();
			break;
			
		// These cases read nameOption and noOption, so those fields must be set before an option
		// is clicked; switching mode changes only the title, the hint and searchByNo, and does not
		// rerun the search.
		case R.id.tv_chemo_pop_name:
			titleView.setText(nameOption.getText());
			queryInput.setHint(R.string.chemo_query_hint_1);
			searchByNo = false;
			filterPopup.dismiss();
			break;
			
		case R.id.tv_chemo_pop_no:
			titleView.setText(noOption.getText());
			queryInput.setHint(R.string.chemo_query_hint_2);
			searchByNo = true;
			filterPopup.dismiss();
			break;

		default:
			break;
		}
	}

	

	void showResults(List<ChemoPatient> patients){
		// results, which onItemClick reads, must be the same list as patients, or clicks open the wrong
		// patient.
		this.resultAdapter = new PatientQueryAdapter(this, context, patients, R.layout.lv_chemo_pat_mange_item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Started without a result, so changes made on the management screen refresh nothing here;
		// position indexes results directly.
		this.startActivity(new Intent(context, ChemotherapyPatientMangeActivity.class).putExtra("chemoPatientId", results.get(position).getUserId()));
	}
}
