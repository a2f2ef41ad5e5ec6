/*
 * Replacement for MagicIndicator (not served by the registry): a page title that is told when
 * its page becomes the current one and when it stops being it. Written from this project's
 * callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * This lacks the library's onEnter and onLeave.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
