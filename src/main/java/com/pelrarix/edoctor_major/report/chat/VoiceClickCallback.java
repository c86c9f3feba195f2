package com.pelrarix.edoctor_major.report.chat;

import android.view.View;

/**
 * postion is an index into the adapter's list. iView is that row's whole item view.
 */
public interface VoiceClickCallback {
    void onVoiceClick(int postion , View iView);
}
