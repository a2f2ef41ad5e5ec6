/*
 * Replacement for MagicIndicator (not served by the registry): a row of the adapter's page titles
 * with its indicator drawn over them. In adjust mode the titles share the width; otherwise the
 * row scrolls and keeps the current title in view. Written from this project's callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private final List<View> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * The adapter is only stored here: unlike the library, an adapter set after attachment shows
     * nothing until onAttachToMagicIndicator runs again.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the title row; MagicIndicator calls it when it takes this navigator. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titleViews.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (title instanceof View) {
                View view = (View) title;
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                titles.addView(view, params);
                titleViews.add(view);
            }
        }
        content.addView(titles, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT
                : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.onPositionDataProvide(titleViews);
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Only the indicator follows the scroll here; in the library the titles are also told how far
     * they enter or leave.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (scrollView != null && position >= 0 && position < count) {
            final View current = titleViews.get(position);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    int centre = (current.getLeft() + current.getRight()) / 2;
                    scrollView.smoothScrollTo(centre - scrollView.getWidth() / 2, 0);
                }
            });
        }
    }
}
