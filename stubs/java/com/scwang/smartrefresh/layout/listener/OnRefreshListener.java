/*
 * Replacement for SmartRefreshLayout 1.x (not served by the registry): told when the user pulls
 * the content down, or autoRefresh runs. Written from this project's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
