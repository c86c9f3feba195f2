/*
 * Turns a generated operation QR code into a dialog on OperationApplyActivity. On success it
 * inflates the QR layout, loads the code image from an address built from the returned ticket, and
 * fills in the doctor and operation names. The dialog is stored in activity.qrCodeDialog, where
 * ScanCallback later dismisses it. It then closes the progress dialogs and starts
 * activity.queryScan with the returned id. Failure and error only close the dialogs.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.QrcodeListener;
import com.pelrarix.edoctor_major.business.entity.generatorQrcode;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

/**
 * 生成手术二维码回调
 */

class QrcodeCallback implements QrcodeListener {

    final OperationApplyActivity activity;

    QrcodeCallback(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(ApiStatus status) {
        activity.dismissDialogs();
    }

    @Override
    public void onSuccess(final generatorQrcode s) {
        final String url = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + s.getTicket();
        final RelativeLayout root = (RelativeLayout) LayoutInflater.from(activity.context).inflate(R.layout.operation_erweima, null);
        ImageView erweimaView = (ImageView) root.findViewById(R.id.iv_erweima);
        ImageLoader.load(activity.context, url, erweimaView);
        // Clicks on tv_my_ope_res go to the activity's own onClick.
        root.findViewById(R.id.tv_my_ope_res).setOnClickListener(activity);
        ((TextView) root.findViewById(R.id.tv_ope_doc_name)).setText(s.getDoctor());
        ((TextView) root.findViewById(R.id.tv_ope_name)).setText(s.getOperation());
        activity.qrCodeDialog = new WheelDialogBuilder(activity.context)
                .builder()
                .setTitle(activity.getString(R.string.operation_erweima))
                .setView(root)
                .setTitleColor(activity.getResources().getColor(R.color.operation_blue))
                .setNegativeButton(activity.getString(R.string.close), new QrcodeDialogCloseListener(this))
                .setCancelable(false);
        activity.qrCodeDialog.show();
        activity.dismissDialogs();

        // The id from this response goes to queryScan only after qrCodeDialog is assigned and
        // shown, so a later scan result finds the dialog already set.
        activity.queryScan(s.getId());
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissDialogs();
    }
}
