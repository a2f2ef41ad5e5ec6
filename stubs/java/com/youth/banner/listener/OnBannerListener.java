/*
 * Replacement for youth Banner 1.x (not served by the registry): told the index of the image
 * that was tapped. Written from this project's callers.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
