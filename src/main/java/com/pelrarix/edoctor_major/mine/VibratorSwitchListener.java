/*
 * Saves the vibration switch each time it is toggled. The key "isVibrator" becomes "Vibrator" when
 * checked and "noVibrator" when unchecked, stored as strings rather than a boolean.
 */
package com.pelrarix.edoctor_major.mine;

import android.widget.CompoundButton;

import com.pelrarix.edoctor_major.business.util.PrefsUtil;

/**
 * 震动开关监听
 */
class VibratorSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SystemSetActivity activity;

    VibratorSwitchListener(SystemSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            PrefsUtil.putString(activity.context, "isVibrator", "noVibrator");
        } else {
            PrefsUtil.putString(activity.context, "isVibrator", "Vibrator");
        }
    }

}// class VibratorSwitchListener
