/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): an adapter whose
 * rows take the layout registered for each item's own type (MultiItemEntity.getItemType()).
 * Written from this project's callers.
 */
package com.chad.library.adapter.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        addItemLayout(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }
}
