/*
 * Binds each warranty detail item to a row from the caller's layout, putting its warranty content
 * into tv_content and its end date string into tv_enddate as given.
 */
package com.sollabex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.BaozhiqiObj;

public class ZhibaoAdapter extends BaseQuickAdapter<BaozhiqiObj.ObjectBean.WarrantyDetailedsBean, BaseViewHolder> {

    public ZhibaoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaozhiqiObj.ObjectBean.WarrantyDetailedsBean item) {
        helper.setText(R.id.tv_content, item.getWarrantyContent());
        helper.setText(R.id.tv_enddate, item.getEndDate());

    }

}
