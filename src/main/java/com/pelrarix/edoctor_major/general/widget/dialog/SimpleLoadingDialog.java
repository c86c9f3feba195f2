/*
 * Shows a loading dialog from the simple_loading layout, anchored to the bottom of the window with
 * no dim and with an optional message line. create builds the dialog, sizes its window and keeps
 * it in a static field. setMessage finds the message TextView through that static dialog, so
 * create must run first, and the message goes to the dialog that was created last.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;

public class SimpleLoadingDialog extends Dialog {

    private static SimpleLoadingDialog instance = null;
    private Context context = null;

    public SimpleLoadingDialog(Context context, int theme) {
        super(context,theme);
        this.context = context;
    }

    public static SimpleLoadingDialog create(Context context, int topHeight, int bottomHeight,
                                             int width, int height){
        instance = new SimpleLoadingDialog(context, R.style.CustomProgressDialog);

        instance.setContentView(R.layout.simple_loading);
        instance.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        instance.getWindow().getAttributes().dimAmount = 0.0f;
        instance.getWindow().getAttributes().width = width;
        // The window height leaves out the top and bottom bars, for example 1920 - 200 - 120 =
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

    public SimpleLoadingDialog setMessage(String strMessage) {
        TextView  tvMsg = (TextView)instance.findViewById(R.id.tv_simpleloading);
        // A null message hides the line. A later non-null message sets the text and shows it again.
        if (strMessage != null) {
            tvMsg.setText(strMessage);
            tvMsg.setVisibility(View.VISIBLE);
        }else{
            tvMsg.setVisibility(View.GONE);
        }

        // Returns the static dialog so calls can chain, for example
        // create(...).setMessage(text).show().
        return instance;
    }
}
