/*
 * Replacement for SmartRefreshLayout 1.x (not served by the registry): told of a refresh and of a
 * pull up past the end of the content (load more). Written from this project's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
