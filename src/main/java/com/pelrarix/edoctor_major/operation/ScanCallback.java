/*
 * Handles the result of polling whether the patient has scanned the operation QR code. When a scan
 * is reported, it closes the QR dialog, names the patient in a toast and resets the application
 * form for the next patient. When none is reported, it queries again with the stored code. Server
 * errors and exceptions are only logged.
 */
package com.pelrarix.edoctor_major.operation;

import android.text.TextUtils;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ScanListenerCallback;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.entity.ScanListener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

/**
 * 二维码扫描结果
 */

class ScanCallback implements ScanListenerCallback {

    final OperationApplyActivity activity;

    //上次查看申请单ID
    final long code;

    ScanCallback(OperationApplyActivity activity, long code) {

        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onServerError(ApiStatus apiStatus) {

        Logger.getInstance().debug("ErrorMessage", apiStatus);
    }

    /**
     * A fresh scan closes the QR dialog and resets the form to defaults for the next patient.
     * Otherwise the same code is queried again.
     */
    @Override
    public void onScanListener(ScanListener scanListener) {
        //代表重新扫码，刷新界面
        if (scanListener.isScan()) {

            // The nickname is the fallback and a non-empty real name replaces it. A scan with both
            // shows the name, and one with a null or empty name shows the nickname.
            String tip = scanListener.getNickname();
            activity.qrCodeDialog.dismiss();
            if (!TextUtils.isEmpty(scanListener.getName())) {
                tip = scanListener.getName();
            }

            String message = String.format(
                    activity.getString(R.string.chemo_patient_toast), tip);
            ToastUtil.showToast(activity.context, message);
            //手术类型
            activity.typeText.setText(activity.operationTypes.get(0).getName());
            activity.typeText.setTextColor(activity.getResources().getColor(R.color.my_black));
            activity.operationTypeId = activity.operationTypes.get(0).getId();
            //主管医生：优先当前用户，否则第一个
            for (DoctorInfo doctorInfo : activity.doctors) {

                activity.doctorText.setText(doctorInfo.getId().equals(activity.currentUserId)
                        ? doctorInfo.getName() : activity.doctors.get(0).getName());
                activity.doctorId = doctorInfo.getId().equals(activity.currentUserId)
                        ? doctorInfo.getId() : activity.doctors.get(0).getId();
                if (doctorInfo.getId().equals(activity.currentUserId)) {
                    break;
                }
            }
            //手术诊断
            activity.diagnosisText.setText(activity.diagnoses.get(0));
            activity.diagnosisText.setTextColor(activity.getResources().getColor(R.color.my_black));
            //备注
            activity.remarkEdit.setText("");
            //手术日期
            activity.dateText.setText("请选择");
            //手术开始时间
            activity.startTimeText.setText("选择手术日期后可见");
            //手术地点
            activity.placeText.setText("选择手术日期后可见");
            //颜色
            activity.dateText.setTextColor(activity.getResources().getColor(R.color.zimu_gray));
            activity.startTimeText.setTextColor(activity.getResources().getColor(R.color.zimu_gray));
            activity.placeText.setTextColor(activity.getResources().getColor(R.color.zimu_gray));

        } else {
            //直接查看之前的手术申请单
            activity.queryScan(code);
        }
    }

    @Override
    public void onError(Throwable e) {

        Logger.getInstance().debug("Throwable", e);
    }
}
