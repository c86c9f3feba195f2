/*
 * Plays audio from a local path through one shared static MediaPlayer. play first releases any
 * earlier player, so a new clip cuts off the old one. stop only halts playback, while release
 * frees the player.
 */
package com.pelrarix.edoctor_major.report.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放：一次只播放一个本地文件
 */
public class AudioPlayer {

    static MediaPlayer mediaPlayer;

    public static void play(String localPath, MediaPlayer.OnCompletionListener listener) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(listener);
        try {
            mediaPlayer.setDataSource(localPath);
            // prepare is synchronous, so start runs only once the file is ready; an IOException
            // skips start and leaves the player unstarted.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static void stop() {
        if (isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Setting the field to null after release keeps isPlaying and stop from calling a released
     * player.
     */
    static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
