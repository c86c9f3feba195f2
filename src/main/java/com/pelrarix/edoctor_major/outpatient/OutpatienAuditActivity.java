/*
 * Hosts two tabs, examine and query, that switch fragments in one container. The caller's roles
 * extra decides whether both tabs are offered or only the query view. Fragments are added on first
 * use and hidden or shown after that. On finish it returns RESULT_OK with an isUpdateModule flag,
 * taken from the last RESULT_OK result of a child activity.
 */
package com.pelrarix.edoctor_major.outpatient;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.outpatient.fragment.ExamineFragment;
import com.pelrarix.edoctor_major.outpatient.fragment.OutAudQueryFragment;

import java.util.ArrayList;

public class OutpatienAuditActivity extends BaseActivity implements View.OnClickListener{

	private TextView examineTab;
    private TextView queryTab;

    private ImageButton backButton;

    /**
     * Reassigned by each showTab call; it holds only the latest transaction.
     */
    private FragmentTransaction transaction;

    private FragmentManager fragmentManager;
   
    private ExamineFragment examineFragment;
    private OutAudQueryFragment queryFragment;
    /**
     * Returned to the caller in finish(), and overwritten by a child activity's RESULT_OK result
     * in onActivityResult.
     */
    private String updateModule="no";// 是否修改 yes 为修改 no为未修改
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outpatien_audit);
		// This must be set before initViews, because initViews calls showTab, which begins a
		// transaction on it.
		fragmentManager = getSupportFragmentManager();
		initViews();
	}
	
	@Override
	public void onUpdateUI(){
		// A toTitle extra of "audit_pass" opens the query tab; any other value, or no extras,
		// leaves the current tab.
		if(getIntent().getExtras()!=null && getIntent().getExtras().getString("toTitle")!=null &&
				getIntent().getExtras().getString("toTitle").equals("audit_pass")){
			showTab(1);
		}
		
	}
	
	private void initViews() {
		 // When the extra is absent, roles is null and the branch below falls into the query-only
		 // layout.
		 ArrayList<String> roles=getIntent().getStringArrayListExtra("roles");
		 backButton= (ImageButton) findViewById(R.id.btn_back);
	     backButton.setOnClickListener(this);
	     
	     examineTab = (TextView) findViewById(R.id.tv_outaud_examine);
	     queryTab = (TextView) findViewById(R.id.tv_outaud_query);
	     
		 //有roles显示审核查询列表，否则只显示查询
	     if(roles!=null && roles.contains("DOCTOR_AUDIT_OUTPATITENT")){
	    	 findViewById(R.id.tv_title).setVisibility(View.GONE);
	    	 findViewById(R.id.ll_outaud_title).setVisibility(View.VISIBLE);
	    	 
	    	 // This selects the examine tab's styling, though showTab(0) below resets and sets the
	    	 // same styles again.
	    	 resetTabStyles();
	         examineTab.setSelected(true);
	         examineTab.setTextColor(getResources().getColor(R.color.white));
	         
	    	 examineTab.setOnClickListener(this);
		     queryTab.setOnClickListener(this);
	    	 
		     // Examine is committed first, and onUpdateUI may then switch to query in a second
		     // transaction.
		     showTab(0);
		     onUpdateUI();
	     }else{
	    	 ((TextView)findViewById(R.id.tv_title)).setText(R.string.outaud_query);
	    	 findViewById(R.id.tv_no_roles).setVisibility(View.VISIBLE);
	    	 // In this layout the tab views get no click listeners, so the query fragment stays
	    	 // the only one shown.
	    	 showTab(1);
	     }
	     
	}
	
	@Override
	public void onClick(View view) {
	    switch(view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_outaud_examine:
            	showTab(0);
                break;
            case R.id.tv_outaud_query:
            	showTab(1);
                break;
            default:
                break;
        }	
	}
	
	/**
	 * Every call hides both fragments, then adds or shows the chosen one, so a fragment keeps its
	 * state across tab switches. An index other than 0 or 1 commits a transaction that leaves both
	 * hidden and no tab selected.
	 */
	public void showTab(int idx) {
        resetTabStyles();
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (idx) {
	        case 0:
	            examineTab.setSelected(true);
	            examineTab.setTextColor(getResources().getColor(R.color.white));
	            if (examineFragment == null) {
	            	examineFragment = new ExamineFragment();
	                transaction.add(R.id.f_outaud, examineFragment);
	            } else {
	                transaction.show(examineFragment);
	            }
	            break;
	        case 1:
               queryTab.setSelected(true);
               queryTab.setTextColor(getResources().getColor(R.color.white));
               if (queryFragment == null) {
	            	queryFragment = new OutAudQueryFragment();
	                transaction.add(R.id.f_outaud, queryFragment);
	               } else {
	                transaction.show(queryFragment);
               }   
	             break;
	         default:
	        	 break;
        }
        transaction.commit();
	    }
	
	/**
	 * Fragments not yet created are skipped, since hide needs an instance.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction){
	        if (this.examineFragment != null)
	        	fragmentTransaction.hide(this.examineFragment);
	        if (this.queryFragment != null)
	        	fragmentTransaction.hide(this.queryFragment);
	}
	
	private void resetTabStyles(){
	    examineTab.setSelected(false);
	    examineTab.setTextColor(getResources().getColor(R.color.btn_blue));
	    
	    queryTab.setSelected(false);
	    queryTab.setTextColor(getResources().getColor(R.color.btn_blue));
	}
	
	/**
	 * This overload does nothing and does not call super, so nothing is written to
	 * outPersistentState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
	}
	
	@Override
	public void finishActivity(int requestCode) {
		super.finishActivity(requestCode);
		// The result code 10 is set after super.finishActivity has run.
		setResult(10);
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("isUpdateModule", updateModule);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on; any other code leaves updateModule as it was and forwards
		// nothing.
		switch (resultCode) {
			case RESULT_OK:
				// On RESULT_OK, the child's isUpdateModule is kept for passing upward, and the
				// result goes to the first entry of fragmentManager.getFragments(). data must carry extras on
				// this path.
				updateModule = data.getExtras().getString("isUpdateModule");
				fragmentManager.getFragments().get(0).onActivityResult(requestCode, resultCode, data);
				break;
			default:
				break;
		}
	}

}
