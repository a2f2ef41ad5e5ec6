/*
 * Binds each record row with its creation time and a single line made of the status name and the
 * content joined by " | ".
 */
package com.sollabex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.RandomlySnapDetailObj;

public class GridRecordsAdapter extends BaseQuickAdapter<RandomlySnapDetailObj.DataBean.GridRecordsBean, BaseViewHolder> {
    public GridRecordsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RandomlySnapDetailObj.DataBean.GridRecordsBean item) {
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getStatusName() + " | " + item.getContent());
    }
}
