/*
 * Adds only the OnRefresh callback type to SwipeRefreshLayout; both constructors pass straight to
 * the parent, so the view can be created in code or inflated from a layout with attributes.
 */
package com.sollabex.witget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the lists. The screens hand it an OnRefresh through their base
 * class (setSwipeRefreshLayout / setOnRefreshListener), which calls refresh() on a pull and ends
 * the spinner, as no screen ends it itself.
 */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefresh {
        void refresh();
    }

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
