/*
 * Keeps one shared MP3 recorder that writes each take to a new file, named by a random UUID,
 * inside a cache directory. getInstance creates the instance on its first call under
 * double-checked locking; later calls return it and ignore their directory argument.
 * startRecording creates the directory if needed, stores the file's absolute path, starts the
 * recorder and then notifies the stage listener. getVolumeLevel, stopRecorder and cancelRecording
 * act on that take, and the last two need startRecording to have created a recorder first.
 */
package com.pelrarix.edoctor_major.general.widget.audioView;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioManager {
    //录音机
    private MP3Recorder recorder;
    //录音缓存文件目录
    private String cacheDir;
    //录音文件的绝对路径
    private String currentPath;
    //单例
    private static AudioManager instance;
    //开始录音标志
    private boolean recording;

    private AudioManager(String dir) {
        cacheDir = dir;
    }

    /*
    获取单例
     */
    public static AudioManager getInstance(String dir) {
        if (instance == null) {
            synchronized (AudioManager.class) {
                if (instance == null) {
                    instance = new AudioManager(dir);
                }
            }

        }
        return instance;
    }

    public interface AudioStageListener {
        void onRecordStart();
    }

    public AudioStageListener stageListener;

    public void setStageListener(AudioStageListener listener) {
        stageListener = listener;
    }

    public void startRecording() {
        try {
            // Cleared first, so if starting throws, recording stays false and getVolumeLevel keeps
            // returning 1.
            recording = false;
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = generateFileName();
            File audioFile = new File(dir, fileName);
            currentPath = audioFile.getAbsolutePath();
            recorder = new MP3Recorder(audioFile);
            recorder.start();
            recording = true;
            // Reached only after start returns; an IllegalStateException or IOException is printed
            // and the listener is not called.
            if (stageListener != null)
                stageListener.onRecordStart();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".mp3";
    }

    /*
    根据录音的音量来切换麦的图片
         */
    public int getVolumeLevel(int maxLevel) {
        if (recording) {
            try {
                // Integer arithmetic: with maxLevel 7 and a volume of 1000, 7000 / 2001 is 3,
                // giving level 4; a volume of 0 gives level 1.
                return recorder.getVolume() * maxLevel / 2001 + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    public void stopRecorder() {
        recorder.stop();
    }

    /*
    取消录音，停止录音并删除音频文件
     */
    public void cancelRecording() {
        stopRecorder();
        if (currentPath != null) {
            new File(currentPath).delete();
            // Cleared after the delete, so getCurrentPath returns null until the next
            // startRecording.
            currentPath = null;
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }

}
