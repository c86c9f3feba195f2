/*
 * Builds a loading dialog with a fixed style and layout, anchored to the bottom of the window with
 * no dim behind it. create keeps the newest dialog in a static field, and setMessage returns that
 * field.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.pelrarix.edoctor_major.R;

public class LoadingDialog extends Dialog {

    private static LoadingDialog instance = null;
    private Context context = null;

    public LoadingDialog(Context context,int theme) {
        super(context,theme);
        this.context = context;
    }

    public static LoadingDialog create(Context context, int topHeight,  int  bottomHeight, int width, int height){
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);

        instance.setContentView(R.layout.layout_loading);
        instance.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        instance.getWindow().getAttributes().dimAmount = 0.0f;
        instance.getWindow().getAttributes().width = width;
        // The window height is the given height minus both bars, for example 1920 - 120 - 200 =
        // 1600.
        instance.getWindow().getAttributes().height = height - bottomHeight - topHeight;
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
    }

    public LoadingDialog setMessage(String strMessage) {
        return instance;
    }



}
