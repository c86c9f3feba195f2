/*
 * Receives one user case for the patient management screen and copies it into the activity. It
 * stores the case and fills avatar, age, name, phone, sex, current programme, task count, first
 * date, doctor and level. Then it builds the task record list and registers a layout listener that
 * scrolls the page back to the top. Both error paths only log and hide the loading indicator,
 * leaving the fields unchanged.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.google.gson.Gson;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.UserCaseView;
import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.image.ImageLoader;

/**
 * description : 实现访问回调的操作类
 */
class ManagePatientCallback implements UserCaseView {
    final ChemotherapyPatientMangeActivity activity;

    ManagePatientCallback(ChemotherapyPatientMangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus errorMessage) {
        Logger.getInstance().debug("ErrorMessage", errorMessage);
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onSuccess(getUserCase userCase) {
        // Stored first so other code in the activity can read the loaded case.
        activity.userCase = userCase;
        Logger.getInstance().debug("getUserCase",new Gson().toJson(userCase));
        ImageLoader.display(activity.ivChemotherapyHead, 75, userCase.getUserIcon(), activity.context, false);
        // The age number is followed directly by the how_old resource text.
        activity.tvChemotherapyAge.setText(userCase.getUserAge() + activity.getString(R.string.how_old));
        activity.tvChemotherapyName.setText(userCase.getUserName());
        Logger.getInstance().debug("patientMobile",userCase.getUserMobile());
        activity.tvChemotherapyPhone.setText(userCase.getUserMobile());
        activity.tvChemotherapySex.setText(userCase.getUserSex());
        activity.tvDqProgramme.setText(userCase.getUserCase().getCaseName());
        // Shows the number of level tasks followed by the literal "次", so six tasks display as
        // "6次".
        activity.tvDqPlanNumber.setText(userCase.getLevelTasks().size() + "次");
        activity.tvDqDate.setText(userCase.getUserCase().getFirstDate());
        activity.tvChemoDoctor.setText(userCase.getUserCase().getDoctorName());
        // The case level is substituted into the chemo_level_number format string.
        activity.tvDqLiaocheng.setText(String.format(activity.getString(R.string.chemo_level_number),userCase.getUserCase().getLevel()));
        activity.recordAdapter = new LevelTaskAdapter(this, activity.context, userCase.getLevelTasks(), R.layout.lv_chemotherapy_record_item, userCase);
        activity.lvChemotherapyRecord.setAdapter(activity.recordAdapter);
        // Added after the adapter is set, so the listener fires on a layout that already contains
        // the record rows. ScrollTopListener reaches the activity through this callback.
        activity.lvChemotherapyRecord.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollTopListener(this));
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
        activity.dismissLoadingDelayed();
    }
}
