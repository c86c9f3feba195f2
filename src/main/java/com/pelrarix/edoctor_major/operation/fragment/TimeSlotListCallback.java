/*
 * Receives the list of bookable time slots for OperationApplyFragment and stores it in
 * fragment.ptimes, which TimeSlotPickListener indexes. An empty list clears the slot and what
 * depends on it. Otherwise isAutoGrant chooses between taking the first slot and loading its
 * doctors, or opening the slot sheet. An error only logs and closes the loading dialogs.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.business.api.OptionListListener;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.List;

/**
 * 获取可预约时段. With isAutoGrant the first time slot is taken (row 2) and the doctors of that
 * slot are loaded; otherwise the time slot sheet opens. No slot clears the later choices.
 */
class TimeSlotListCallback implements OptionListListener {

    final OperationApplyFragment fragment;
    final boolean isAutoGrant;

    TimeSlotListCallback(OperationApplyFragment fragment, boolean isAutoGrant) {
        this.fragment = fragment;
        this.isAutoGrant = isAutoGrant;
    }

    @Override
    public void onSuccess(List<String> ptimes) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
        fragment.ptimes = ptimes;
        // The empty case is checked first, so isAutoGrant never takes a slot from an empty list.
        if (ptimes.size() == 0) {
            fragment.resetPtimeSelection();
            fragment.adapter.notifyDataSetChanged();
        } else if (isAutoGrant) {
            fragment.ptime = ptimes.get(0);
            fragment.postItems.set(2, fragment.postItems.get(2).split("&")[0] + "&" + fragment.ptime);
            fragment.adapter.notifyDataSetChanged();
            // loadDoctorSchedules runs only after ptime is set, since the doctors depend on the
            // slot.
            fragment.loadDoctorSchedules(false);
        } else {
            fragment.showPtimeDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }
}
