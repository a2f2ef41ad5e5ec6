/*
 * RecyclerView that ignores its parent's height limit and measures to the full height of its
 * content. This lets it sit inside a scrolling parent and show every item.
 */
package com.sollabex.witget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView02 extends RecyclerView {

    public MaxHeightRecyclerView02(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView02(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since the top two
        // bits carry the mode. AT_MOST with it lets the list grow as tall as its items need.
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, height);
    }
}
