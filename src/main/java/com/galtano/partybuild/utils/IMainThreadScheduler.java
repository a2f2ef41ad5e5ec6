/*
 * Declares posting, delayed posting and cancelling of Runnables and messages for main-thread work.
 */
package com.galtano.partybuild.utils;

public interface IMainThreadScheduler {

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);

    void removeMessages(int what);

    void removeCallbacksAndMessages();
}
