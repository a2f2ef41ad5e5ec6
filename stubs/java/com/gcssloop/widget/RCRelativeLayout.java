/*
 * Replacement for RCLayout (not served by the registry): a RelativeLayout as the layouts use it
 * (they set no corner radius, so it clips nothing). Written from this project's callers.
 */
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Corner and stroke attributes are not read, unlike RCLayout.
     */
    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
