/*
 * Handles taps in the share popup of CaseTextDetailsActivity. The WeChat chat and moments buttons
 * pass 0 and 1 to shareToWeChat. The copy button puts "【title】shareUrl" on the clipboard when an
 * article is loaded, and then shows a copied toast.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

/**
 * 分享点击监听器
 */
class ShareClickListener implements View.OnClickListener {
    final CaseTextDetailsActivity activity;

    ShareClickListener(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_weixin_pressed:
                activity.shareToWeChat(0);
                break;
            case R.id.tv_share_weixin_wechatmoments:
                activity.shareToWeChat(1);
                break;
            case R.id.tv_share_copy:
                if (activity.article != null) {
                    AppUtil.copyToClipboard(activity.context, "【" + activity.article.getTitle()
                            + "】" + activity.article.getShareUrl());
                } else if (activity.news != null) {
                }
                ToastUtil.showToast(activity.context, activity.getString(R.string.copy_ok));
                break;
        }
        // This runs for any clicked id, so every tap routed here closes the popup and restores
        // full screen.
        activity.sharePopup.dismiss();
        activity.setFullScreen();
    }
}
