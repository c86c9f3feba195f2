/*
 * When MediaPlayer finishes, clears the onPlay flag of the answer at the stored position. It then
 * invalidates the chat adapter, so that row redraws with the static voice icon.
 */
package com.pelrarix.edoctor_major.report;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final ChatVoiceClickListener owner;
    final int position;

    VoicePlayCompletionListener(ChatVoiceClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.activity.answers.get(position).setOnPlay(false);
        owner.activity.chatAdapter.notifyDataSetInvalidated();
    }
}
