/*
 * Replacement for SmartRefreshLayout 1.x (not served by the registry): a container around one
 * content view. Pulling the content down (AndroidX SwipeRefreshLayout's gesture and spinner) or
 * autoRefresh calls the refresh listener; pulling up when the content is at its end calls the
 * load-more listener. finishRefresh/finishLoadMore end them. Written from this project's callers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull-down gesture of SwipeRefreshLayout
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    public RefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        // Load more is switched on or off by the listener alone, overriding an earlier
        // setEnableLoadMore(false); SmartRefreshLayout keeps a value set by hand.
        enableLoadMore = listener != null;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Shows the refresh spinner and calls the refresh listener after delayed ms. */
    public boolean autoRefresh(int delayed) {
        if (isRefreshing()) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRefreshing()) {
                    setRefreshing(true);
                    notifyRefresh();
                }
            }
        }, delayed);
        return true;
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Load more starts only when a finger is lifted after an upward drag at the end;
                // SmartRefreshLayout by default also starts it on its own once the list scrolls to
                // its end.
                if (downY - ev.getY() > touchSlop && contentAtEnd()) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean contentAtEnd() {
        View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        return content == null || !content.canScrollVertically(1);
    }

    private void loadMore() {
        if (!enableLoadMore || loadMoreListener == null || loadingMore || isRefreshing()) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }
}
