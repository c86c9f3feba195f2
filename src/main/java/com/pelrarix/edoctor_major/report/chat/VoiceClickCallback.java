package com.pelrarix.edoctor_major.report.chat;

import android.view.View;

/**
 * position is an index into the adapter's list. itemView is that row's whole item view.
 */
public interface VoiceClickCallback {
    void onVoiceClick(int position , View itemView);
}
