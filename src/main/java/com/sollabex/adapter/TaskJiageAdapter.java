/*
 * Lists priced items, each row showing its name and its price followed by "元".
 */
package com.sollabex.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.JiageObj;

public class TaskJiageAdapter extends BaseQuickAdapter<JiageObj.RowsBean, BaseViewHolder> {

    public TaskJiageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JiageObj.RowsBean item) {
        baseViewHolder.setText(R.id.pingfen_list_title, item.getName());
        // A price of 30 shows as "30元".
        baseViewHolder.setText(R.id.pingfen_list_fenshu, item.getPrice() + "元");
        // Sets the price colour on every bind, overriding whatever colour the reused layout gives
        // that view.
        baseViewHolder.setTextColor(R.id.pingfen_list_fenshu,
                Color.parseColor("#696e77"));
    }
}
