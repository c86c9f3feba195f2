/*
 * Shows a patient's past chemotherapy schemes in an expandable list. It reads the "patientId"
 * extra that the patient-management screen supplies. The screen shows a loading dialog and asks
 * ChemoQueryClient for the history, passing a HistoricalCallback that holds this activity.
 * historyList is package-visible so that other classes in the package can reach it. The back
 * button finishes without setting a result.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoQueryClient;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 历史方案
 */
public class HistoricalProjectActivity  extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    ExpandableListView historyList;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_project);
        context = this;
        initViews();
        onUpdateUI();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chemo_lishifangan);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        historyList = (ExpandableListView) findViewById(R.id.elv_historical_project);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onUpdateUI() {
        // A missing extra gives a null id, which is still passed on to the query.
        String patientId = this.getIntent().getStringExtra("patientId");
        loadHistory(patientId);
    }

    private void loadHistory(String patientId) {
        showLoadingDialog(getString(R.string.loading));
        new ChemoQueryClient().queryHistory(patientId).setHistoryListener(new HistoricalCallback(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
