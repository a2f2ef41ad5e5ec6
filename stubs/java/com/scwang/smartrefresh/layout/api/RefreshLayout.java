/*
 * Replacement for SmartRefreshLayout 1.x (not served by the registry): the refresh layout as the
 * listeners receive it. Written from this project's callers.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
