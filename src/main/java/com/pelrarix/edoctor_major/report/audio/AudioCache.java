/*
 * Gives code outside this package a public way to call AudioPlayer's package-private release.
 */
package com.pelrarix.edoctor_major.report.audio;

/**
 * 退出聊天时释放语音播放器
 */
public class AudioCache {

    public static void release() {
        AudioPlayer.release();
    }
}
