/*
 * Shows the outpatient surgery menu, a list of three fixed entries that each open, by row
 * position, the apply, reservation-query or scheduling activity. onCreate finds the views first
 * and then calls onUpdateUI to build the list and its adapter, so operationList must already be
 * set when onUpdateUI runs.
 */
package com.pelrarix.edoctor_major.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OperationActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ImageButton backButton;
    /**
     * Kept so the item click handler can build intents against this activity.
     */
    private Context activityContext;
    private List<String> operationItems;
    private ListView operationList;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);
        activityContext = this;
        initViews();
        onUpdateUI();
    }

    @Override
    public void onUpdateUI() {
        // The order here must match the positions handled in onItemClick: 0 is apply, 1 is
        // reservation query and 2 is scheduling.
        operationItems = new ArrayList<>();
        operationItems.add("手术申请");
        operationItems.add("预约查询");
        operationItems.add("手术排班");
        operationList.setAdapter(new OperationMainAdapter(this,
                this, operationItems, R.layout.lv_operation_main_item));

        operationList.setOnItemClickListener(this);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        ((TextView) findViewById(R.id.tv_title)).setText("门诊手术");
        operationList = (ListView) findViewById(R.id.lv_operation_main);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The target depends only on the row position, so reordering operationItems changes which
        // screen each row opens.
        Intent intent = new Intent();
        switch (position) {
            case 0:
                //手术申请
                intent.setClass(activityContext, OperationApplyActivity.class);
                break;
            case 1:
                //预约查询
                intent.setClass(activityContext, OperationReservationActivity.class);
                break;
            case 2:
                //手术排班
                intent.setClass(activityContext, OperationSchedulingActivity.class);
                break;
        }
        if (intent.getClass() != null) {
            startActivity(intent);
        }
    }

}
