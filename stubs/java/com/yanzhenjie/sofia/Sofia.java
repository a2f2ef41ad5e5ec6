/*
 * Replacement for Sofia (status-bar helper, not served by the registry): the status-bar calls
 * this project makes, applied to the activity's window. Written from this project's callers.
 */
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class Sofia {

    private final Activity activity;

    private Sofia(Activity activity) {
        this.activity = activity;
    }

    public static Sofia with(Activity activity) {
        return new Sofia(activity);
    }

    /** Dark icons and text in the status bar, for a light bar. */
    public Sofia statusBarDarkFont() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return this;
    }
}
