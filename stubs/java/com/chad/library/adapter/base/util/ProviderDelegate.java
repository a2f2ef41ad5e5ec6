/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): the item
 * providers of a MultipleItemRvAdapter, by view type. Written from this project's callers.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.ArrayList;
import java.util.List;

public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        // A later provider of the same view type replaces the earlier one here; the library keeps
        // the first.
        providers.put(provider.viewType(), provider);
    }

    public BaseItemProvider getProvider(int viewType) {
        BaseItemProvider provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider for view type " + viewType);
        }
        return provider;
    }

    public List<BaseItemProvider> getProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        for (int i = 0; i < providers.size(); i++) {
            list.add(providers.valueAt(i));
        }
        return list;
    }
}
