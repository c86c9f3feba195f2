/*
 * Shows one chemotherapy patient's details, loaded by the id in the "chemoPatientId" extra. The
 * request goes to ChemoQueryClient with a ManagePatientCallback that holds this activity. The
 * package-visible view fields, adapter and userCase are left open so other classes in the package
 * can reach them. From here the user can open the patient's history or start
 * UpdateProgrammeActivity for a result. When UpdateProgrammeActivity reports a change, the data is
 * reloaded and the change is remembered. finish always returns RESULT_OK, carrying whether
 * anything was updated during the visit.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoQueryClient;
import com.pelrarix.edoctor_major.business.entity.LevelTask;
import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.NoScrollListView;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;

/**
 * 患者管理
 */
public class ChemotherapyPatientMangeActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    private TextView tvUpdateProgramme,tvHistoricalProject;
    TextView tvChemotherapyName, tvChemotherapySex, tvChemotherapyAge, tvChemotherapyPhone;
    TextView tvDqProgramme,tvDqPlanNumber,tvDqLiaocheng,tvChemoDoctor,tvDqDate;
    ImageView ivChemotherapyHead;
    NoScrollListView lvChemotherapyRecord;
    ScrollView svChePatDe;
    CommonAdapter<LevelTask> recordAdapter;
    Context context;
    /**
     * False until some returning activity reports an update, then true for the rest of this
     * activity's life.
     */
    private boolean isUpdated;
    /**
     * Nothing in this class assigns userCase. It is sent as the "userCase" extra when the update
     * button is pressed, so it must be filled before then.
     */
    getUserCase userCase;
    private String patientId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemotherapy_patient_mange);
        context = this;
        initViews();
        onUpdateUI();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chemo_patient_details);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        tvUpdateProgramme = (TextView) findViewById(R.id.tv_update_programme);
        tvHistoricalProject = (TextView) findViewById(R.id.tv_historical_project);
        tvChemotherapyName = (TextView) findViewById(R.id.tv_chemotherapy_name);
        tvChemotherapySex = (TextView) findViewById(R.id.tv_chemotherapy_sex);
        tvChemotherapyAge = (TextView) findViewById(R.id.tv_chemotherapy_age);
        tvChemotherapyPhone = (TextView) findViewById(R.id.tv_chemotherapy_phone);
        tvDqProgramme = (TextView) findViewById(R.id.tv_dq_programme);
        tvDqPlanNumber = (TextView) findViewById(R.id.tv_dq_plan_number);
        tvDqLiaocheng = (TextView) findViewById(R.id.tv_dq_liaocheng);
        tvChemoDoctor = (TextView) findViewById(R.id.tv_chemo_doctor);
        tvDqDate = (TextView) findViewById(R.id.tv_dq_date);
        ivChemotherapyHead = (ImageView) findViewById(R.id.iv_chemotherapy_head);
        lvChemotherapyRecord = (NoScrollListView) findViewById(R.id.lv_chemotherapy_record);
        svChePatDe = (ScrollView) findViewById(R.id.sv_che_pat_de);
        tvUpdateProgramme.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        tvHistoricalProject.setOnClickListener(this);
    }


    @Override
    public void onUpdateUI() {
        // The id is read again from the intent on each call, so a refresh after an update reloads
        // the same patient.
        patientId = this.getIntent().getStringExtra("chemoPatientId");
        // The loading dialog is shown before the request starts, and closing it is left to the
        // request's callback.
        showLoadingDialog(getString(R.string.loading));
        loadPatient(patientId);
    }

    private void loadPatient(String patientId) {
        new ChemoQueryClient().getUserCase(patientId).setUserCaseListener(new ManagePatientCallback(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_historical_project:
                // HistoricalProjectActivity is started without a result, so it never reaches
                // onActivityResult here.
                startActivity(new Intent(context,HistoricalProjectActivity.class).putExtra("patientId",patientId));
                break;
            case R.id.tv_update_programme:
                // onActivityResult does not check this request code; it switches only on the
                // result code.
                startActivityForResult(new Intent(context,UpdateProgrammeActivity.class).putExtra("userCase",userCase), 110);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
            break;
        }
    }
    /**
     * finish is overridden so every exit, including the back button, reports RESULT_OK with the
     * accumulated isUpdated flag to the caller.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdateChemoPatient", isUpdated);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.finish();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode){
            case RESULT_OK:
                // Only replies with RESULT_OK are read. Their extras must be non-null, which
                // UpdateProgrammeActivity's finish guarantees by always putting the flag.
                boolean isUpdate = data.getExtras().getBoolean("isUpdateChemoPatient");
                // A reported change triggers a full reload through onUpdateUI, which shows the
                // loading dialog again.
                if (isUpdate){
                    onUpdateUI();
                }
                // The flag is combined: a later reply of false keeps an earlier true.
                isUpdated |= isUpdate;
                break;
            default:
                break;
        }

    }
}
