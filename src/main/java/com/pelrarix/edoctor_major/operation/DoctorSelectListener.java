/*
 * Applies a pick from the supervising-doctor sheet. When the picked doctor differs from
 * activity.doctorId, it stores the new id and name, puts the date, start time and place back to
 * their grey placeholders, and asks the activity to check that doctor's schedule.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 主管医生
 */

class DoctorSelectListener implements OnSheetItemClickListener {

    final OperationApplyActivity activity;

    DoctorSelectListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {
        //医生变更时重置日期、时间和地点
        if (!activity.doctors.get(i - 1).getId().equals(activity.doctorId)) {

            activity.doctorId = activity.doctors.get(i - 1).getId();
            activity.doctorText.setText(activity.doctors.get(i - 1).getName());
            activity.dateText.setText("请选择");
            //字体设置
            activity.dateText.setTextColor(activity.getResources().getColor(R.color.zimu_gray));
            activity.startTimeText.setTextColor(activity.getResources().getColor(R.color.zimu_gray));
            activity.placeText.setTextColor(activity.getResources().getColor(R.color.zimu_gray));
            //设置
            activity.startTimeText.setText("选择手术日期后可见");
            activity.placeText.setText("选择手术日期后可见");
            //获取适应时间
            activity.checkDoctorSchedule(activity.doctorId, true);
        }
    }
}
