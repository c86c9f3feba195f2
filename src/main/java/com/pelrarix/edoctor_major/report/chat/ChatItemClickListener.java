/*
 * Forwards a tap on a voice bubble to the adapter's VoiceClickCallback. It reads the position from
 * the bubble's tag at click time, so a reused row reports the row it shows now.
 */
package com.pelrarix.edoctor_major.report.chat;

import android.view.View;

class ChatItemClickListener implements View.OnClickListener {

    final ChatAdapter adapter;
    final ChatViewHolder holder;
    final View itemView;

    ChatItemClickListener(ChatAdapter adapter, ChatViewHolder holder, View itemView) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onVoiceClick((Integer) holder.recorderLength.getTag(), itemView);
    }
}
