/*
 * Fills the weekly schedule grid from a doctor's loaded schedule. Each entry's week and period
 * pick one cell of timeSlots, whose text is the count plus "人", and the address box takes the
 * first entry's address. Every path calls dismissDialogs, and an API error also resets the grid
 * and clears the address.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.business.api.MopscheduleListener;
import com.pelrarix.edoctor_major.business.entity.Mopschedule;
import com.pelrarix.edoctor_major.business.entity.SimpleSchedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

class ScheduleLoadCallback implements MopscheduleListener {
    final OperationSchedulingActivity activity;

    ScheduleLoadCallback(OperationSchedulingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {
        activity.initWeekGrid();
        activity.dismissDialogs();
        activity.addressEdit.setText("");
        Logger.getInstance().debug("ErrorMessage", apiStatus);
    }

    @Override
    public void onError(Throwable error) {
        Logger.getInstance().debug("Throwable", error);
        activity.dismissDialogs();
    }

    @Override
    public void onMopschedule(Mopschedule schedule) {

        activity.schedule = schedule;
        activity.doctorView.setText(schedule.getDoctorName());
        // Runs before the loop, so the grid is set up before any cell is written, even when the
        // schedule has no entries.
        activity.initWeekGrid();
        if (schedule.getSimpleSchedules().size() != 0) {

            for (int i = 0; i < schedule.getSimpleSchedules().size(); i++) {
                SimpleSchedule simpleSchedule = schedule.getSimpleSchedules().get(i);
                int week = simpleSchedule.getWeek();
                String time = simpleSchedule.getPtime();
                // Each week uses four cells: "上午" goes to week * 4 + 1, "下午" to + 2, and any other
                // period to + 3; for example week 2, "下午", count 3 writes "3人" at index 10.
                if (time.equals("上午")) {
                    activity.timeSlots.set(week * 4 + 1, simpleSchedule.getCount() + "人");
                } else if (time.equals("下午")) {
                    activity.timeSlots.set(week * 4 + 2, simpleSchedule.getCount() + "人");
                } else {
                    activity.timeSlots.set(week * 4 + 3, simpleSchedule.getCount() + "人");
                }
            }

            // The watcher is detached so that it does not see this programmatic setText, and is
            // attached again afterwards.
            activity.addressEdit.removeTextChangedListener(activity.textWatcher);
            activity.addressEdit.setText(schedule.getSimpleSchedules().get(0).getAddress());
            activity.addressEdit.addTextChangedListener(activity.textWatcher);
            activity.weekAdapter.notifyDataSetChanged();

        }
        activity.dismissDialogs();

    }
}
