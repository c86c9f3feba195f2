/*
 * Owns the recording dialog: show builds a Dialog from the dialog_manager layout and keeps its
 * icon, volume and hint views. The other methods switch those views between the recording, cancel
 * and too-short looks, swap the volume image, or dismiss the dialog. showRecording, showCancel,
 * showTooShort, dismissDialog and setVoiceLevel do nothing unless a dialog exists and is showing,
 * so calls before show or after dismissDialog are ignored.
 */
package com.pelrarix.edoctor_major.general.widget.audioView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;

public class DialogManager {
    private Dialog dialog;
    private ImageView iconView;
    private ImageView voiceView;
    private TextView hintText;
    private Context context;

    public DialogManager(Context context) {
        this.context = context;
    }

    // 显示录音对话框
    public void show() {
        // Builds a new dialog on every call, and the view fields then point at this dialog's
        // views.
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manager, null);
        dialog.setContentView(view);
        iconView = (ImageView) dialog.findViewById(R.id.dialog_icon);
        voiceView = (ImageView) dialog.findViewById(R.id.dialog_voice);
        hintText = (TextView) dialog.findViewById(R.id.recorder_dialogtext);
        dialog.show();
    }



    // 显示录音中正在录音状态
    public void showRecording() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.recorder);
            hintText.setText(R.string.shouzhishanghua);
        }
    }

    // 显示取消录音界面
    public void showCancel() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            // The volume image is hidden in the cancel and too-short looks; only showRecording
            // makes it visible.
            voiceView.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.cancel);
            hintText.setText(R.string.want_to_cancle);
        }
    }

    // 显示录音时间过短界面
    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.voice_to_short);
            hintText.setText(R.string.tooshort);
        }
    }

    // 销毁录音对话框（在完成录音或取消录音之后或录音时间过短之后）
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Dropping the reference makes later calls see no dialog until show runs again.
            dialog = null;
        }
    }

    /**
     *
     * @param level 1~7
     */
    public void setVoiceLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            // A level outside 1 to 7, e.g. 0 or 8, leaves the current image unchanged.
            switch (level) {
                case 1:
                    voiceView.setImageDrawable(context.getResources().getDrawable(R.mipmap.v1));
                    break;
                case 2:
                    voiceView.setImageDrawable(context.getResources().getDrawable(R.mipmap.v2));
                    break;
                case 3:
                    voiceView.setImageDrawable(context.getResources().getDrawable(R.mipmap.v3));
                    break;
                case 4:
                    voiceView.setImageDrawable(context.getResources().getDrawable(R.mipmap.v4));
                    break;
                case 5:
                    voiceView.setImageDrawable(context.getResources().getDrawable(R.mipmap.v5));
                    break;
                case 6:
                    voiceView.setImageDrawable(context.getResources().getDrawable(R.mipmap.v6));
                    break;
                case 7:
                    voiceView.setImageDrawable(context.getResources().getDrawable(R.mipmap.v7));
                    break;
            }
        }
    }
    public void setHint(String string){
        // Writes to hintText without checking the dialog, so show must have run at least once
        // before this is called.
        hintText.setText(string);
    }

}
