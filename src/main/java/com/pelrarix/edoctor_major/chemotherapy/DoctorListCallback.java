/*
 * Handles the result of loading the doctor list for UpdateProgrammeActivity. On success the list
 * is stored in doctors, and the first doctor's name and id become the default for scheme item 0.
 * With no doctors, or on either error, item 0 shows the no-doctor text and doctorId keeps its old
 * value. Every path refreshes listAdapter and dismisses the dialogs.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.DoctorListView;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.chemotherapy.fragment.SchemeItem;

import java.util.List;

/**
 * {@link DoctorListView} that puts the first loaded doctor into the first
 * scheme item of {@link UpdateProgrammeActivity}.
 */
class DoctorListCallback implements DoctorListView {

    private final UpdateProgrammeActivity activity;

    DoctorListCallback(UpdateProgrammeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus status) {
        // The two onError overloads differ only in what they log and under which tag. Both reset
        // item 0 to the no-doctor text the same way.
        Logger.getInstance().debug("ErrorMessage", status);
        SchemeItem item = activity.items.get(0);
        item.setValue(activity.getString(R.string.no_zhuzhi_doctor));
        activity.items.set(0, item);
        activity.listAdapter.notifyDataSetChanged();
        activity.dismissDialogs();
    }

    @Override
    public void onSuccess(List<DoctorInfo> list) {
        activity.doctors = list;
        SchemeItem item = activity.items.get(0);
        // The null check means a null result still reaches the no-doctor text and loadCases
        // instead of throwing. doctors then stays null for DoctorPickerCallback.
        if (activity.doctors == null || activity.doctors.size() == 0) {
            item.setValue(activity.getString(R.string.no_zhuzhi_doctor));
        } else {
            activity.doctorId = activity.doctors.get(0).getId();
            item.setValue(activity.doctors.get(0).getName());
        }
        activity.items.set(0, item);
        activity.listAdapter.notifyDataSetChanged();
        activity.dismissDialogs();
        // Only the success path calls loadCases, and it runs after the dialogs are dismissed.
        activity.loadCases();
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
        SchemeItem item = activity.items.get(0);
        item.setValue(activity.getString(R.string.no_zhuzhi_doctor));
        activity.items.set(0, item);
        activity.listAdapter.notifyDataSetChanged();
        activity.dismissDialogs();
    }
}
