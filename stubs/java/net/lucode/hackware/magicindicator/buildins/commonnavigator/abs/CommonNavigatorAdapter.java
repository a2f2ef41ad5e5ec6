/*
 * Replacement for MagicIndicator (not served by the registry): gives a CommonNavigator its page
 * count, a title view per page and the indicator. Written from this project's callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * This lacks the library's notifyDataSetChanged, so titles are built once.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
