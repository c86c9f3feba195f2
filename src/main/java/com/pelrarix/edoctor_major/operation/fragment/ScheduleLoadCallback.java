package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ScheduleListListener;
import com.pelrarix.edoctor_major.business.entity.Schedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.List;

/**
 * Receives the schedule list for OperationApplyFragment. When refresh is true the fragment handles
 * the list itself; otherwise this callback fills rows 3 and 4 of items.
 */
class ScheduleLoadCallback implements ScheduleListListener {

    final OperationApplyFragment fragment;
    final boolean refresh;

    ScheduleLoadCallback(OperationApplyFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<Schedule> results) {
        // The list is stored before branching so onSchedulesLoaded sees the new schedules.
        fragment.schedules = results;
        if (refresh) {
            fragment.onSchedulesLoaded();
        } else {

            // This default suffix is kept when the first schedule's count is "0".
            String xianhao = fragment.a(R.string.buxianhao);
            // items must already hold at least five entries, because set replaces entries and
            // never grows the list.
            if (fragment.schedules.size() == 0) {
                fragment.items.set(3, fragment.a(R.string.operation_no_doctor));
                fragment.items.set(4, fragment.a(R.string.operation_not_address));
            } else {
                // The first schedule becomes the default selection. Its first address is read, so
                // every schedule needs at least one address.
                fragment.selectedSchedule = fragment.schedules.get(0);
                if (!fragment.selectedSchedule.getCount().equals("0")) {
                    xianhao = fragment.context.getString(R.string.shengyuhaoyuan) + fragment.selectedSchedule.getRemain();
                }
                fragment.doctorId = fragment.selectedSchedule.getDoctorId();
                fragment.address = fragment.selectedSchedule.getAddresses().get(0);
                fragment.items.set(3, fragment.context.getString(R.string.operation_doctor)
                        + fragment.selectedSchedule.getDoctorName() + xianhao);
                fragment.items.set(4, fragment.a(R.string.operation_address) + fragment.selectedSchedule.getAddresses().get(0));
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // Dialogs are dismissed on success, failure and error alike. This is skipped when h()
        // returns null.
        if (fragment.h() != null) {
            ((BaseActivity) fragment.h()).dismissDialogs();
        }
    }

    @Override
    public void onFailure(ApiStatus status) {
        if (fragment.h() != null) {
            ((BaseActivity) fragment.h()).dismissDialogs();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.h() != null) {
            ((BaseActivity) fragment.h()).dismissDialogs();
        }
    }

}
