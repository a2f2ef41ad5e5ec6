/*
 * Records microphone audio to one file as AAC in MPEG-4 and reports elapsed time from a background
 * thread every 100 ms until stop. mRecording gates everything: recordAsync does nothing while it
 * is set, the ticker loop ends when it clears, and stop returns at once unless it is set. The file
 * is deleted when a recording is cancelled or fails to stop.
 */
package com.sollabex.util;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/**
 * 录音：recordAsync 开始录到 file，每 100 毫秒回调一次时长；stop(true) 放弃本次录音，
 * stop(false) 结束并回调 onRecordDone。回调在录音线程上。
 */
public class AudioRecordHelper {

    public interface RecordCallback {
        void onRecordStart();

        void onProgress(long time);

        void onRecordDone(File file, long duration);
    }

    private final File mFile;
    private final RecordCallback mCallback;
    private MediaRecorder mRecorder;
    private volatile boolean mRecording;
    private long mStartTime;

    public AudioRecordHelper(File file, RecordCallback callback) {
        mFile = file;
        mCallback = callback;
    }

    public void recordAsync() {
        // A second call while recording is ignored.
        if (mRecording) {
            return;
        }
        try {
            MediaRecorder recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            mRecorder = recorder;
        } catch (Exception e) {
            return;
        }
        mRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
        mCallback.onRecordStart();
        // The ticker polls the volatile flag, so it ends within about 100 ms of stop; onProgress
        // runs on this thread.
        new Thread(() -> {
            while (mRecording) {
                mCallback.onProgress(SystemClock.elapsedRealtime() - mStartTime);
                SystemClock.sleep(100);
            }
        }).start();
    }

    public synchronized void stop(boolean cancel) {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        // Measured before the recorder stops, from the start time taken just after recording
        // began.
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            cancel = true;
        }
        mRecorder.release();
        mRecorder = null;
        if (cancel) {
            // A cancelled or failed take leaves no file behind and calls no callback.
            mFile.delete();
        } else {
            mCallback.onRecordDone(mFile, duration);
        }
    }
}
