/*
 * Base for a popup built from the chemo_pop_item layout, 100 dp wide and as tall as its content,
 * focusable, with a white background and a drop-down animation. Subclasses fill in the content
 * through initView.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.AppUtil;

public abstract class ChemoPopupWindow extends PopupWindow{
    private View contentView;
    public ChemoPopupWindow(Activity context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.chemo_pop_item, null);
        // Called before the window takes the view, so subclasses bind widgets on the freshly
        // inflated tree.
        initView(contentView);
        this.setContentView(contentView);
        this.setWidth(AppUtil.dp2px(context, 100f));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
    }

    public abstract void initView(View v);
}
