/*
 * Implements IMainThreadScheduler as a lazily created singleton holding one Handler bound to the
 * main Looper, so every posted Runnable runs on the main thread, whichever thread posts it.
 */
package com.galtano.partybuild.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadScheduler implements IMainThreadScheduler {

    private Handler mHandler;

    private static IMainThreadScheduler sMainThread;

    private MainThreadScheduler() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void removeMessages(int what) {
        // Removes only queued messages with this code; Runnables queued by post are not matched.
        mHandler.removeMessages(what);
    }

    @Override
    public void removeCallbacksAndMessages() {
        // A null token removes every pending callback and message; since the handler is shared,
        // this clears work queued by all callers.
        mHandler.removeCallbacksAndMessages(null);
    }

    public static IMainThreadScheduler getInstance() {
        if (sMainThread == null) {
            sMainThread = new MainThreadScheduler();
        }
        return sMainThread;
    }
}
