/*
 * Caches one chat row's child views so ChatAdapter looks them up only when inflating. ChatAdapter
 * fills the fields, stores the holder as the row's tag and reads it back on each bind.
 */
package com.pelrarix.edoctor_major.report.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ChatViewHolder {

    TextView meChatInfo;
    TextView heChatInfo;
    FrameLayout recorderLength;
    View recorderAnim;
    TextView recorderTime;
    ProgressBar progressBar;
    ImageView errorIcon;
    TextView chatDate;
    ImageView heAvatar;
    ImageView meAvatar;

    final ChatAdapter adapter;

    ChatViewHolder(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}
