/*
 * Both methods end in showToast, which compares the calling thread's looper with the main looper
 * before touching Toast.
 */
package com.galtano.partybuild.utils;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.Toast;

import com.sollabex.app.App;

/**
 * Short toasts of the party module, shown with the application context. Callers may be on any
 * thread; off the main thread the toast is posted to it.
 */
public class MyToast {

    public static void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Re-enters showToast on the main thread, where the looper check then passes and the
            // toast is made.
            MainThreadScheduler.getInstance().post(() -> showToast(msg));
        }
    }

    /**
     * Developer messages: shown only in a debuggable build.
     */
    public static void showTestToast(String msg) {
        if ((App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            showToast(msg);
        }
    }
}
