/*
 * Handles a tap on a voice answer in the patient chat. It parses the answer's content as a JSON
 * Voice, then does one of three things: it retries a failed item, stops the file that is playing,
 * or plays the local copy under activity.audioDir. It shares state with PatientChatActivity
 * through answers, chatAdapter, playingAnimView, playingPosition and voiceUrl.
 * VoicePlayCompletionListener clears the onPlay flag when playback ends. Each branch invalidates
 * chatAdapter so ChatAdapter redraws the rows from the changed flags.
 */
package com.pelrarix.edoctor_major.report;

import android.view.View;

import com.google.gson.Gson;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.Voice;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.report.audio.AudioPlayer;
import com.pelrarix.edoctor_major.report.chat.VoiceClickCallback;

class ChatVoiceClickListener implements VoiceClickCallback {

    final PatientChatActivity activity;

    ChatVoiceClickListener(PatientChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceClick(int position, View itemView) {
        Logger.getInstance().debug("VoicePos", position);
        // The content of a voice answer is a JSON Voice. position must be a valid index into
        // activity.answers.
        Voice voice = new Gson().fromJson(activity.answers.get(position).getContent(), Voice.class);
        // ChatAdapter draws vstate 2 with the error icon. A tap resets it to 0, which ChatAdapter
        // shows as the progress bar, and hands the URL to activity.playVoice.
        if (activity.answers.get(position).getVstate() == 2) {
            activity.answers.get(position).setVstate(0);
            activity.chatAdapter.notifyDataSetInvalidated();
            activity.playVoice(voice.getUrl(), position, true);
        } else {
            // A non-null playingAnimView means some row is still marked as playing. Clear that row's
            // flag before the tapped row is handled.
            if (activity.playingAnimView != null) {
                // Both branches clear the row at playingPosition; in the first branch that row is
                // also the tapped one.
                if (activity.playingPosition == position) {
                    activity.answers.get(position).setOnPlay(false);
                } else {
                    activity.answers.get(activity.playingPosition).setOnPlay(false);
                }
                activity.chatAdapter.notifyDataSetInvalidated();
                activity.playingAnimView = null;
            }
            // The file name is the last segment of the URL after splitting on "/". For example
            // "x/y/z.mp3" gives "z.mp3", and a URL with no slash gives the whole string.
            String fileName = voice.getUrl().split("/")[voice.getUrl().split("/").length - 1];
            // The tapped file is the one last played. If it is still playing, the tap stops it; if
            // not, it starts again.
            if (activity.voiceUrl != null && (activity.audioDir + fileName).equals(activity.voiceUrl)) {
                if (AudioPlayer.isPlaying()) {
                    AudioPlayer.stop();
                    activity.answers.get(position).setOnPlay(false);
                    activity.chatAdapter.notifyDataSetInvalidated();
                } else {
                    activity.playingAnimView = itemView.findViewById(R.id.id_recorder_anim);
                    activity.answers.get(position).setOnPlay(true);
                    activity.chatAdapter.notifyDataSetInvalidated();
                    activity.voiceUrl = activity.audioDir + fileName;
                    activity.playingPosition = position;
                    AudioPlayer.play(activity.voiceUrl, new VoicePlayCompletionListener(this, position));
                }
            } else {
                // A different file is started and recorded in voiceUrl and playingPosition, so the
                // next tap on it matches the branch above.
                activity.playingAnimView = itemView.findViewById(R.id.id_recorder_anim);
                activity.answers.get(position).setOnPlay(true);
                activity.chatAdapter.notifyDataSetInvalidated();
                activity.voiceUrl = activity.audioDir + fileName;
                activity.playingPosition = position;
                AudioPlayer.play(activity.voiceUrl, new VoicePlayCompletionListener(this, position));
            }
        }
    }
}
