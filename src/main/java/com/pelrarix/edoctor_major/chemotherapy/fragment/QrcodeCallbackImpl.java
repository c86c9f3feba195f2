/*
 * Handles the response to a QR code request for the scheme. Dialogs are dismissed first, then a
 * layout holding the QR image and a patient-management text is inflated. The image is loaded from
 * a URL built from the response ticket, and the layout is shown in a non-cancelable dialog stored
 * on the fragment. The fragment is then asked for the scan state. Both error paths only dismiss
 * dialogs and log.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.QrcodeView;
import com.pelrarix.edoctor_major.business.entity.ChemoGeneratorQrcode;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

class QrcodeCallbackImpl implements QrcodeView {
    final FormulateSchemeFragment fragment;
    QrcodeCallbackImpl(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(ApiStatus apiStatus) {
        Logger.getInstance().debug("ErrorMessage", apiStatus);
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
    }

    @Override
    public void onSuccess(ChemoGeneratorQrcode data) {
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(fragment.context).inflate(R.layout.display_erweima, null);
        ImageView qrcodeImageView = linearLayout.findViewById(R.id.iv_erweima);
        String qrcodeImage = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + data.getTicket();
        TextView tv_patient_mange = linearLayout.findViewById(R.id.tv_patient_mange);
        ImageLoader.load(fragment.context, qrcodeImage, qrcodeImageView);
        // The fragment itself receives clicks on the patient-management text, so it has to
        // implement View.OnClickListener.
        tv_patient_mange.setOnClickListener(fragment);
        // The dialog is stored on the fragment before the scan query starts, because
        // ScanResultCallback dismisses it through that field once a scan is reported.
        fragment.qrcodeDialog = new WheelDialogBuilder(fragment.context).builder()
                .setTitle(fragment.getString(R.string.chemo_erweima)).setView(linearLayout)
                .setNegativeButton(fragment.context.getString(R.string.close), new QrcodeDialogCloseListener(this))
                .setCancelable(false);

        fragment.qrcodeDialog.show();
        // The scan state is queried with the id from the QR response, not from any earlier case id.
        fragment.queryScanState(data.getId());
    }

    @Override
    public void onError(Throwable throwable) {
        ((BaseActivity) fragment.getActivity()).dismissDialogs();
        Logger.getInstance().debug("Throwable", throwable);
    }
}
