/*
 * Shows a list of mixed rows in which each item is a Pair. The first value picks the row type, and
 * the second holds that row's data. ITEM_TYPE_YEAR rows go to the year provider and
 * ITEM_TYPE_MONTH rows to the month provider.
 */
package com.galtano.partybuild.adapter;

import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galtano.partybuild.adapter.provider.PartyCostRecordMonthProvider;
import com.galtano.partybuild.adapter.provider.PartyCostRecordYearProvider;

public class PartyCostRecordAdapter extends MultipleItemRvAdapter<Pair<Integer, Object>, BaseViewHolder> {

    public static final int ITEM_TYPE_YEAR = 1;
    public static final int ITEM_TYPE_MONTH = 2;

    /**
     * init MultipleItemRvAdapter
     */
    public PartyCostRecordAdapter() {
        super(null);
        finishInitialize();
    }

    @Override
    protected int getViewType(Pair<Integer, Object> item) {
        // This value must equal the viewType of one of the registered providers.
        return item.first;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new PartyCostRecordYearProvider());
        mProviderDelegate.registerProvider(new PartyCostRecordMonthProvider());
    }
}
