/*
 * Replacement for MagicIndicator (not served by the registry): the mark under the titles that
 * follows the pages as they scroll. Written from this project's callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The library passes PositionData, not views, and also reports selection events.
 */
public interface IPagerIndicator {
    /** The title views, in page order, laid out in the indicator's own coordinates. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
