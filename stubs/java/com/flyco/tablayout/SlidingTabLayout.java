/*
 * Replacement for FlycoTabLayout (not served by the registry): a scrolling row of tabs, one per
 * title, with a line under the current one. Tapping a tab turns the ViewPager to its page, and
 * turning the pages moves the line and selects the tab. Written from this project's callers.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Fixed colors: no tl_ attributes are read from the layout, whereas FlycoTabLayout takes its
     * colors, sizes and indicator from them.
     */
    private static final int SELECTED_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int NORMAL_COLOR = Color.rgb(0x66, 0x66, 0x66);

    private final TabStrip strip;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            strip.position = position;
            strip.offset = positionOffset;
            strip.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A ViewPager without an adapter, empty titles or a title count unlike the page count go
     * unchecked here; FlycoTabLayout throws IllegalStateException for them.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        strip.removeAllViews();
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, 0, pad, 0);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(pageListener);
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(i == position);
        }
        strip.position = position;
        strip.offset = 0;
        strip.invalidate();
        if (position >= 0 && position < strip.getChildCount()) {
            final View tab = strip.getChildAt(position);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo((tab.getLeft() + tab.getRight()) / 2 - getWidth() / 2, 0);
                }
            });
        }
    }

    /** The tabs, with the line drawn under the current one. */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float lineHeight;
        int position;
        float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(SELECTED_COLOR);
            lineHeight = 2 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = getChildCount();
            if (count == 0 || position < 0 || position >= count) {
                return;
            }
            View a = getChildAt(position);
            View b = getChildAt(Math.min(position + 1, count - 1));
            float left = a.getLeft() + (b.getLeft() - a.getLeft()) * offset;
            float right = a.getRight() + (b.getRight() - a.getRight()) * offset;
            canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
        }
    }
}
