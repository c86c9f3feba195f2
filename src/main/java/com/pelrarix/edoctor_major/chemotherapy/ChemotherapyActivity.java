/*
 * Hosts two tabs, scheme formulation (index 0) and appointment management (index 1), whose
 * fragments share the container f_chemotherapy. Each fragment is created the first time its tab is
 * chosen. After that, switching tabs only hides and shows the fragments in a single transaction,
 * so neither fragment is rebuilt. The opening tab is 1 when the launching intent carries a
 * "toTitle" extra and 0 otherwise. Tab clicks and the back button all go through the one onClick
 * handler.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.chemotherapy.fragment.AppointmentManagerFragment;
import com.pelrarix.edoctor_major.chemotherapy.fragment.FormulateSchemeFragment;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * Description：化疗
 */
public class ChemotherapyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * appointmentTab is the appointment tab (index 1) and schemeTab the scheme tab (index 0); initViews
     * sets their texts.
     */
    private TextView appointmentTab, schemeTab;
    private ImageButton btnBack;
    /**
     * Set once in onCreate, before the first selectTab call needs it.
     */
    private FragmentManager fragmentManager;
    /**
     * A fresh transaction is begun on every tab switch; a committed transaction cannot be reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Null until the appointment tab is first selected.
     */
    private AppointmentManagerFragment appointmentFragment; // 预约管理
    /**
     * Null until the scheme tab is first selected.
     */
    private FormulateSchemeFragment formulateFragment; // 制定方案
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemotherapy);
        fragmentManager = getSupportFragmentManager();
        initViews();
        // getExtras() must be non-null, so this activity has to be started with at least one
        // extra.
        if(getIntent().getExtras().getString("toTitle") != null){
            selectTab(1);
        }else{
            selectTab(0);
        }
    }

    /**
     * Only this two-argument overload is overridden, and it does not call super, so nothing is
     * written to the persistable bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 不保存持久化状态
    }

    /**
     * Resets both tabs, hides whichever fragments exist, then highlights the chosen tab and adds
     * or shows its fragment, all in one commit. An index other than 0 or 1 leaves every fragment
     * hidden and no tab highlighted.
     */
    private void selectTab(int index) {
        resetTabs();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                schemeTab.setSelected(true);
                schemeTab.setTextColor(getResources().getColor(R.color.white));
                // The first selection adds the fragment. Later selections only show it again, so
                // it keeps its view state.
                if (formulateFragment == null) {
                    formulateFragment = new FormulateSchemeFragment();
                    fragmentTransaction.add(R.id.f_chemotherapy, formulateFragment);
                } else {
                    fragmentTransaction.show(formulateFragment);
                }
                break;
            case 1:
                appointmentTab.setSelected(true);
                appointmentTab.setTextColor(getResources().getColor(R.color.white));
                if (appointmentFragment == null) {
                    appointmentFragment = new AppointmentManagerFragment();
                    fragmentTransaction.add(R.id.f_chemotherapy, appointmentFragment);
                } else {
                    fragmentTransaction.show(appointmentFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * The null checks are needed because a fragment exists only after its tab has been selected
     * once.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (appointmentFragment != null) {
            transaction.hide(appointmentFragment);
        }
        if (formulateFragment != null) {
            transaction.hide(formulateFragment);
        }
    }

    /**
     * Returns both tabs to unselected with btn_blue text; selectTab then re-highlights one tab in
     * white.
     */
    private void resetTabs() {
        schemeTab.setSelected(false);
        schemeTab.setTextColor(getResources().getColor(R.color.btn_blue));
        appointmentTab.setSelected(false);
        appointmentTab.setTextColor(getResources().getColor(R.color.btn_blue));
    }

    private void initViews() {
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        findViewById(R.id.ll_outaud_title).setVisibility(View.VISIBLE);
        schemeTab = (TextView) findViewById(R.id.tv_outaud_examine);
        appointmentTab = (TextView) findViewById(R.id.tv_outaud_query);
        schemeTab.setText(R.string.zhidingfangan);
        appointmentTab.setText(R.string.yuyueguanli);
        // This highlight is overwritten at once by the selectTab call in onCreate, which resets
        // both tabs again.
        resetTabs();
        schemeTab.setSelected(true);
        schemeTab.setTextColor(getResources().getColor(R.color.white));
        btnBack.setOnClickListener(this);
        schemeTab.setOnClickListener(this);
        appointmentTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // tv_outaud_examine maps to the scheme tab (0) and tv_outaud_query to the appointment tab
        // (1).
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_outaud_examine:
                selectTab(0);
                break;
            case R.id.tv_outaud_query:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded, and only to the appointment fragment, the one that
        // starts activities for a result (its index in getFragments() depends on the tab opened
        // first). Other result codes stop here.
        if (resultCode == RESULT_OK)
            appointmentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
