/*
 * Handles one scan-state result for the QR code identified by code. When the result says the code
 * was scanned, it closes the fragment's QR dialog and toasts the patient's name. Otherwise it asks
 * the fragment to query the same code again. Querying therefore repeats until a scanned result
 * arrives or an error ends it, since both error paths only log.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.text.TextUtils;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ScanListenerCallback;
import com.pelrarix.edoctor_major.business.entity.ScanListener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class ScanResultCallback implements ScanListenerCallback {
    final FormulateSchemeFragment fragment;
    final long code;
    ScanResultCallback(FormulateSchemeFragment fragment, long code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onServerError(ApiStatus apiStatus) {
        Logger.getInstance().debug("ErrorMessage", apiStatus);
    }

    @Override
    public void onScanListener(ScanListener data) {
        if (data.isScan()) {
            String nickName = data.getNickname();
            fragment.qrcodeDialog.dismiss();
            // A non-empty name takes priority over the nickname; when the name is empty, the
            // nickname is shown as is.
            if (!TextUtils.isEmpty(data.getName())) {
                nickName = data.getName();
            }
            ToastUtil.showToast(fragment.context, String.format(fragment.getString(R.string.chemo_patient_toast), nickName));
        } else {
            // When the code has not been scanned, the scan state is queried again for the same code.
            fragment.queryScanState(code);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().debug("Throwable", throwable);
    }
}
