/*
 * A full-width share sheet with three text buttons that all report to the one click listener
 * passed in, which must tell them apart by view id. On dismissal, SharePopupDismissListener
 * restores the activity window's alpha and calls the activity's setFullScreen.
 */
package com.pelrarix.edoctor_major.general.widget.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.discuss.CaseTextDetailsActivity;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

public class SharePopup extends PopupWindow {
    private View contentView;
    private TextView weixinButton;
    private TextView momentsButton;
    private TextView copyButton;
    BaseActivity activity;

    /**
     * Takes the concrete detail activity because the dismiss listener calls its setFullScreen; it
     * is also stored as the BaseActivity field from which the listener reads the window.
     */
    public SharePopup(CaseTextDetailsActivity activity, View.OnClickListener listener) {
        super(activity);

        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.menu_share, null);
        weixinButton = (TextView) contentView.findViewById(R.id.tv_share_weixin_pressed);
        momentsButton = (TextView) contentView.findViewById(R.id.tv_share_weixin_wechatmoments);
        copyButton = (TextView) contentView.findViewById(R.id.tv_share_copy);
        // With a null listener, the buttons get no click handling.
        if (listener != null) {
            weixinButton.setOnClickListener(listener);
            momentsButton.setOnClickListener(listener);
            copyButton.setOnClickListener(listener);
        }

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup receives key events such as back while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.white));
        setOnDismissListener(new SharePopupDismissListener(this, activity));
        setFocusable(true);
    }

}
