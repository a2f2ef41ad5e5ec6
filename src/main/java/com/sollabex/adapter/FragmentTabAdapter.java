/*
 * Binds each tab object to a row by showing the text from its getContext accessor in tv_title.
 */
package com.sollabex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.FlyCotabLayoutObj;

public class FragmentTabAdapter extends BaseQuickAdapter<FlyCotabLayoutObj, BaseViewHolder> {

    private int size;

    public FragmentTabAdapter(int layoutId, int size) {
        super(layoutId);
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlyCotabLayoutObj item) {
        helper.setText(R.id.tv_title, item.getContext());
    }

}
