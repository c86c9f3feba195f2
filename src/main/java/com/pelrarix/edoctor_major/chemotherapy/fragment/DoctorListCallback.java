/*
 * Receives the doctor list result for the scheme form and writes it into the fragment's first
 * scheme row. On success the list is stored, and the first doctor becomes the selected one: its id
 * is kept in the fragment and its name is shown. An empty or null list, and either error path,
 * show a no-doctor text instead. Every path refreshes the adapter and then dismisses the
 * activity's dialogs, which requires the fragment to be attached to a BaseActivity.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.DoctorListView;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.List;

class DoctorListCallback implements DoctorListView {
    final FormulateSchemeFragment fragment;
    DoctorListCallback(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ApiStatus apiStatus) {
        Logger.getInstance().debug("ErrorMessage", apiStatus);
        SchemeItem schemeItem = fragment.schemeItems.get(0);
        schemeItem.setValue(fragment.getString(R.string.no_zhuzhi_doctor));
        fragment.schemeItems.set(0, schemeItem);
        fragment.schemeAdapter.notifyDataSetChanged();
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }

    @Override
    public void onSuccess(List<DoctorInfo> data) {
        fragment.doctors = data;
        SchemeItem schemeItem = fragment.schemeItems.get(0);
        // Null and empty are treated alike, and in that case doctorId keeps whatever value it
        // already had.
        if (fragment.doctors == null || fragment.doctors.size() == 0) {
            schemeItem.setValue(fragment.getString(R.string.no_zhuzhi_doctor));
        } else {
            fragment.doctorId = fragment.doctors.get(0).getId();
            schemeItem.setValue(fragment.doctors.get(0).getName());
        }
        fragment.schemeItems.set(0, schemeItem);
        fragment.schemeAdapter.notifyDataSetChanged();
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().debug("Throwable", throwable);
        SchemeItem schemeItem = fragment.schemeItems.get(0);
        schemeItem.setValue(fragment.getString(R.string.no_zhuzhi_doctor));
        fragment.schemeItems.set(0, schemeItem);
        fragment.schemeAdapter.notifyDataSetChanged();
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }

}
