/*
 * ViewPager whose touch handling is gated by the scrollble flag. While the flag is false, swipes
 * neither change the page nor are taken from child views, so pages can only be changed from code.
 */
package com.sollabex.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义ViewPager, scrollble为false时禁止滑动翻页
 */
public class MyViewPager extends ViewPager {
    private boolean scrollble = false;

    public MyViewPager(Context context) {
        super(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here leaves the event unconsumed, so the drag never begins.
        if (!scrollble) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views keep horizontal drags that the pager would otherwise
        // take for paging.
        if (!scrollble) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
