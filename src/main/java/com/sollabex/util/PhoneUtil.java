/*
 * Opens the dialer with the number filled in; no call is placed until the user confirms.
 */
package com.sollabex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话：打开拨号界面
 */
public class PhoneUtil {

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
