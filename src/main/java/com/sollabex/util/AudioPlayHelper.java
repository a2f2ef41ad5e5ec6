/*
 * Plays one audio source at a time and works as a toggle. Calling trigger on the path that is
 * playing stops it; any other path stops the current one and starts the new one. The playing state
 * is mPlayer plus mPath. release clears both and rewinds the animation, and stop also tells the
 * listener. Preparation is asynchronous, so onPlayStart fires only once the source is ready.
 */
package com.sollabex.util;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

/**
 * 语音播放：trigger 播放本地文件或网络地址，再次 trigger 同一个地址则停止；播放结束或停止时停下动画
 */
public class AudioPlayHelper {

    public interface RecordPlayListener {
        void onPlayStart();

        void onPlayStop();

        void onPlayError();
    }

    private final RecordPlayListener mListener;
    private MediaPlayer mPlayer;
    private String mPath;
    private AnimationDrawable mAnimation;

    public AudioPlayHelper(RecordPlayListener listener) {
        mListener = listener;
    }

    public void trigger(String path, AnimationDrawable animation) {
        // Read before stop(), which clears mPath. For example, tapping the same path twice stops
        // playback on the second tap, while a path that is not playing starts.
        boolean same = mPlayer != null && path != null && path.equals(mPath);
        stop();
        if (same) {
            return;
        }
        mPath = path;
        mAnimation = animation;
        MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            mListener.onPlayStart();
        });
        // A natural end goes through stop, so the listener hears onPlayStop just as for a manual
        // stop.
        player.setOnCompletionListener(mp -> stop());
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            mListener.onPlayError();
            // Returning true marks the error as handled, so the completion listener is not called
            // after an error.
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or source fails here, before any player callback.
            release();
            mListener.onPlayError();
        }
    }

    private void stop() {
        if (mPlayer != null) {
            release();
            mListener.onPlayStop();
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mAnimation != null) {
            mAnimation.stop();
            mAnimation.selectDrawable(0);
        }
        mPath = null;
    }
}
