/*
 * Base for a full-width popup built from the drugs_edit_layout layout and sized to half the
 * default display's height. Subclasses bind its views in initView, which runs before the window
 * takes the content. On dismissal, WindowAlphaResetListener sets the activity window's alpha back
 * to 1.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelrarix.edoctor_major.R;

public abstract class DrugsEditPopupWindow extends PopupWindow {
    private View contentView;
    private Display display;

    public DrugsEditPopupWindow(Activity context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.drugs_edit_layout, null);
        initView(contentView);
        this.setContentView(contentView);
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);//得到window窗口
        display = wm.getDefaultDisplay();//获得客户区显示区域，排除了装饰栏的大小
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the display height: a 1920 px display gives a 960 px popup.
        this.setHeight(display.getHeight()/2);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        this.setOnDismissListener(new WindowAlphaResetListener(this, context));
    }

    public abstract void initView(View v);
}
