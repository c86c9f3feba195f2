/*
 * Receives the Umeng update check result for SystemSetActivity. It first dismisses the activity's
 * dialogs when a context is present. It then shows the update dialog if an update exists;
 * otherwise it shows a toast for no update, no Wi-Fi, timeout or any other status.
 */
package com.pelrarix.edoctor_major.mine;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 检测更新
 */
class UpdateCheckListener implements UmengUpdateListener {

    final SystemSetActivity activity;

    UpdateCheckListener(SystemSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        if (activity.context != null) {
            activity.dismissDialogs();
        }
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(activity.context, updateInfo);
                break;
            case 1: // has no update
                ToastUtil.showToastRes(activity.context, R.string.new_version);
                break;
            case 2: // none wifi
                ToastUtil.showToastRes(activity.context, R.string.not_wifi);
                break;
            case 3: // time out
                ToastUtil.showToastRes(activity.context, R.string.network_error);
                break;
            // Any status outside 0 to 3, such as 4, is reported as a failed version check.
            default:
                ToastUtil.showToastRes(activity.context, R.string.check_version_failure);
                break;
        }
    }

}// class UpdateCheckListener
