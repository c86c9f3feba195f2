/*
 * Saves the music switch to preferences each time it is toggled. The key "isMusic" holds the
 * string "isMusic" when checked and "noisMusic" when unchecked, so it is not a boolean.
 */
package com.pelrarix.edoctor_major.mine;

import android.widget.CompoundButton;

import com.pelrarix.edoctor_major.business.util.PrefsUtil;

class MusicSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SystemSetActivity activity;

    MusicSwitchListener(SystemSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            PrefsUtil.putString(activity.context, "isMusic", "noisMusic");
        } else {
            PrefsUtil.putString(activity.context, "isMusic", "isMusic");
        }

    }

}// class MusicSwitchListener
