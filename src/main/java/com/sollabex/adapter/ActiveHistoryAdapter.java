/*
 * Binds each ActiveHistoryBean's name into an item_volunteer_active_history row. The null initial
 * data means the list starts empty until data is set.
 */
package com.sollabex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.ActiveHistoryBean;

public class ActiveHistoryAdapter extends BaseQuickAdapter<ActiveHistoryBean,
        BaseViewHolder> {

    public ActiveHistoryAdapter() {
        super(R.layout.item_volunteer_active_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveHistoryBean item) {
        helper.setText(R.id.name, item.getName());
    }

}
