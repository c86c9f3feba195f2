/*
 * Receives the reply to a QR code request from OperationApplyFragment. On success it builds a
 * dialog from operation_erweima showing the code image loaded by ImageLoader, the doctor and the
 * operation. It keeps that dialog in fragment.qrCodeDialog, then starts polling with queryScan for
 * the id in the reply. Failure and error only dismiss the loading dialogs.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.QrcodeListener;
import com.pelrarix.edoctor_major.business.entity.generatorQrcode;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

/**
 * 生成手术二维码回调. Shows the WeChat QR code and then listens for the patient's scan.
 */
class QrCodeCallback implements QrcodeListener {

    /**
     * The fragment whose context, resources and qrCodeDialog field the success path uses.
     */
    final OperationApplyFragment fragment;

    QrCodeCallback(OperationApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiStatus status) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }

    @Override
    public void onSuccess(generatorQrcode s) {
        // The image address is the ticket of the reply appended to a fixed query string.
        String url = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + s.getTicket();
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(fragment.context).inflate(R.layout.operation_erweima, null);
        ImageView erweimaView = (ImageView) root.findViewById(R.id.iv_erweima);
        ImageLoader.load(fragment.context, url, erweimaView);
        ((TextView) root.findViewById(R.id.tv_ope_doc_name)).setText(s.getDoctor());
        ((TextView) root.findViewById(R.id.tv_ope_name)).setText(s.getOperation());
        // Kept on the fragment so ScanResultCallback can close it once the code is scanned.
        fragment.qrCodeDialog = new WheelDialogBuilder(fragment.context)
                .builder()
                .setTitle(fragment.getString(R.string.operation_erweima))
                .setView(root)
                .setTitleColor(fragment.getResources().getColor(R.color.operation_blue))
                .setNegativeButton(fragment.getString(R.string.close), new QrCodeDialogCloseListener(this))
                .setCancelable(false);
        // Shown before the loading dialogs are dismissed, so the code dialog replaces them without
        // a gap.
        fragment.qrCodeDialog.show();
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
        // Polling starts only after the dialog is stored, since ScanResultCallback dismisses
        // fragment.qrCodeDialog when a scan is reported.
        fragment.queryScan(s.getId());
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissDialogs();
        }
    }
}
