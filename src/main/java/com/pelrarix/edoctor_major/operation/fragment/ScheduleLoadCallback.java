/*
 * Handles the schedule-list response for OperationApplyFragment. With refresh set, it only stores
 * the list and opens the doctor picker. Otherwise it preselects the first schedule, copies its
 * doctor id and first address into the fragment, writes the doctor and address rows of postItems,
 * and redraws the form.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ScheduleListListener;
import com.pelrarix.edoctor_major.business.entity.Schedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.List;

class ScheduleLoadCallback implements ScheduleListListener {

    final OperationApplyFragment fragment;
    final boolean refresh;

    ScheduleLoadCallback(OperationApplyFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<Schedule> results) {
        fragment.scheduleList = results;
        // A refresh request comes from the doctor picker itself, so the rows are left for the
        // picker's own selection to fill.
        if (refresh) {
            fragment.showDoctorDialog();
        } else {

            // The suffix starts as the buxianhao text and changes only when the chosen schedule
            // has a count other than "0".
            String xianhao = fragment.getString(R.string.buxianhao);
            if (fragment.scheduleList.size() == 0) {
                // Entries 3 and 4 of postItems are the doctor and address rows; both are replaced,
                // so postItems must already hold at least five items.
                fragment.postItems.set(3, fragment.getString(R.string.operation_no_doctor));
                fragment.postItems.set(4, fragment.getString(R.string.operation_not_address));
            } else {
                fragment.selectedSchedule = fragment.scheduleList.get(0);
                // Count is compared as a string, so only the exact text "0" keeps the buxianhao
                // suffix.
                if (!fragment.selectedSchedule.getCount().equals("0")) {
                    xianhao = fragment.context.getString(R.string.shengyuhaoyuan) + fragment.selectedSchedule.getRemain();
                }
                fragment.doctorId = fragment.selectedSchedule.getDoctorId();
                // Only the first address is taken, and the schedule must have at least one.
                fragment.address = fragment.selectedSchedule.getAddresses().get(0);
                fragment.postItems.set(3, fragment.context.getString(R.string.operation_doctor)
                        + fragment.selectedSchedule.getDoctorName() + xianhao);
                fragment.postItems.set(4, fragment.getString(R.string.operation_address) + fragment.selectedSchedule.getAddresses().get(0));
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // Dialogs are dismissed on success, failure and error alike. This is skipped when getActivity()
        // returns null.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }

    @Override
    public void onFailure(ApiStatus status) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }

}
