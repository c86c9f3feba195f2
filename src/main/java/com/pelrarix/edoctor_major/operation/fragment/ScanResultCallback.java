/*
 * Receives one answer of the scan poll started by QrCodeCallback. When the answer reports a scan,
 * it dismisses fragment.qrCodeDialog and toasts chemo_patient_toast with the patient's name,
 * falling back to the nickname. It then clears the form. Otherwise it calls queryScan again with
 * the same code, so polling goes on answer by answer. Server errors and exceptions only log, which
 * ends the polling.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.text.TextUtils;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ScanListenerCallback;
import com.pelrarix.edoctor_major.business.entity.ScanListener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

/**
 * 二维码扫描结果. A scan closes the QR dialog, names the patient and resets the form; otherwise
 * the same code is queried again.
 */
class ScanResultCallback implements ScanListenerCallback {

    final OperationApplyFragment fragment;
    /**
     * The QR code id from the reply, passed back to queryScan on each repeat.
     */
    final long code;

    ScanResultCallback(OperationApplyFragment fragment, long code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onServerError(ApiStatus apiStatus) {
        Logger.getInstance().debug("ErrorMessage", apiStatus);
    }

    @Override
    public void onScanListener(ScanListener scanListener) {
        if (scanListener.isScan()) {
            String tip = scanListener.getNickname();
            fragment.qrCodeDialog.dismiss();
            if (!TextUtils.isEmpty(scanListener.getName())) {
                tip = scanListener.getName();
            }
            ToastUtil.showToast(fragment.context, String.format(fragment.getString(R.string.chemo_patient_toast), tip));
            fragment.resetForm();
        } else {
            fragment.queryScan(code);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
    }
}
