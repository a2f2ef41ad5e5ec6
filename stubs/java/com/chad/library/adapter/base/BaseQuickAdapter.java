/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): a RecyclerView
 * adapter that inflates the row layout of each item type, hands each row to convert(), keeps the
 * live data list, delivers item and child clicks, and shows a load-more footer that asks its
 * listener for the next page when the list is scrolled to its end. Written from this project's
 * callers.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** View type of the load-more footer. */
    private static final int LOADING_VIEW = 0x00000222;
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FAIL = 2;
    private static final int STATUS_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;
    /** Row layout per item type; empty when every row uses mLayoutResId. */
    private SparseIntArray layouts;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /** Registers the row layout of one item type (multi-type adapters). */
    protected void addItemLayout(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    /** The item type of the item at a data position; one type unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    // ---- data ----

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void replaceData(@NonNull Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        boolean footerWasShown = getLoadMoreViewCount() == 1;
        mData.addAll(newData);
        if (footerWasShown || start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ---- clicks ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void dispatchItemChildClick(View view, int position) {
        if (mOnItemChildClickListener != null && position < mData.size()) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(mData.size());
        } else if (before == 0 && after == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(mData.size());
        }
    }

    public boolean isLoading() {
        return mLoadMoreStatus == STATUS_LOADING;
    }

    /** The page asked for has arrived; the footer may ask for the next one. */
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /** There is no next page; the footer says so and asks no more. */
    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    /** The page could not be had; a tap on the footer asks again. */
    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(mData.size());
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private void requestLoadMore() {
        mLoadMoreStatus = STATUS_LOADING;
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        // Not during the RecyclerView's layout pass: the listener changes the adapter.
        if (mRecyclerView != null) {
            mRecyclerView.post(ask);
        } else {
            ask.run();
        }
    }

    private void bindFooter(TextView footer) {
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                footer.setText("加载失败，请点我重试");
                break;
            case STATUS_END:
                footer.setText("没有更多数据");
                break;
            default:
                footer.setText("正在加载中...");
                break;
        }
        if (mLoadMoreStatus == STATUS_DEFAULT) {
            requestLoadMore();
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == LOADING_VIEW) {
            final TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == STATUS_FAIL) {
                        footer.setText("正在加载中...");
                        requestLoadMore();
                    }
                }
            });
            return createBaseViewHolder(footer);
        }
        int layoutId = mLayoutResId;
        if (layouts != null) {
            layoutId = layouts.get(viewType, 0);
            if (layoutId == 0) {
                throw new IllegalStateException("No layout registered for item type " + viewType);
            }
        }
        View view = mLayoutInflater.inflate(layoutId, parent, false);
        final K holder = createBaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.adapter = this;
        if (holder.getItemViewType() == LOADING_VIEW) {
            bindFooter((TextView) holder.itemView);
            return;
        }
        convert(holder, mData.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        } else if (manager instanceof GridLayoutManager) {
            // The footer takes a whole row.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup given = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return given.getSpanSize(position);
                }
            });
        }
    }
}
