/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): an adapter that
 * hands each row to the item provider registered for the row's type; the provider names the
 * layout and binds the row. Written from this project's callers.
 */
package com.chad.library.adapter.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * Unlike the library, the position given to the provider keeps any header count, and no provider
 * onClick or onLongClick listeners are bound.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Call once the subclass is built: registers the providers and their layouts. */
    protected void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        for (BaseItemProvider provider : mProviderDelegate.getProviders()) {
            addItemLayout(provider.viewType(), provider.layout());
        }
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviderDelegate.getProvider(helper.getItemViewType());
        provider.convert(helper, item, helper.getLayoutPosition());
    }
}
