/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): binds the rows
 * of one item type of a MultipleItemRvAdapter. Written from this project's callers.
 */
package com.chad.library.adapter.base.provider;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public abstract int viewType();

    public abstract int layout();

    /**
     * Library providers also declare onClick and onLongClick.
     */
    public abstract void convert(V helper, T data, int position);
}
