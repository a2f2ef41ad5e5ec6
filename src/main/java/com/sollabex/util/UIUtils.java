/*
 * Runs a task on the main thread: inline when already there, so it finishes before the call
 * returns, and otherwise posted to run later.
 */
package com.sollabex.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程工具
 */
public class UIUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** 在主线程执行：已在主线程时直接执行，否则投递到主线程 */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }
}
