/*
 * STAND-IN for the MP3 recorder library (com.czt.mp3recorder, AndroidMp3Recorder), which no package
 * registry serves. Written for this build from the calls the app makes; no microphone, no LAME encoder.
 */
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records to the MP3 file it was given. With no microphone, what it records is silence: start() writes
 * the file's first frame and stop() adds the frames for the time recorded, so the file is a valid MP3
 * (MPEG-1 Layer III, 44100 Hz, mono, 32 kbit/s) as long as the recording.
 */
public class MP3Recorder {

    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_FRAME = 1152;
    /** 144 * 32000 / 44100 bytes; a frame of zeros after its header is silence. */
    private static final int FRAME_SIZE = 104;
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x10, (byte) 0xC4};

    private final File mRecordFile;
    private boolean mIsRecording;
    private long mStartTime;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        writeFrames(1, false);
        mStartTime = SystemClock.elapsedRealtime();
        mIsRecording = true;
    }

    /** Volume of the sound now being recorded, 0..2000: silence, 0. */
    public int getVolume() {
        return 0;
    }

    public void stop() {
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        long millis = SystemClock.elapsedRealtime() - mStartTime;
        // Unlike the library, which encodes the microphone's sound, only the time recorded sets
        // the file here: 10 s gives 10000 * 44100 / 1152000 = 382 frames, floored; start wrote
        // one, so 381 are appended.
        long frames = millis * SAMPLE_RATE / (SAMPLES_PER_FRAME * 1000L);
        try {
            writeFrames(frames - 1, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeFrames(long count, boolean append) throws IOException {
        byte[] frame = new byte[FRAME_SIZE];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        FileOutputStream out = new FileOutputStream(mRecordFile, append);
        try {
            for (long i = 0; i < count; i++) {
                out.write(frame);
            }
        } finally {
            out.close();
        }
    }
}
