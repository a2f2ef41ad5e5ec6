/*
 * Binds rows of RepairRequestReplyObj, putting each row's name into tv_name inside the layout the
 * caller chooses.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.RepairRequestReplyObj;

public class RepairRequestReplyAdapter extends BaseQuickAdapter<RepairRequestReplyObj.RowsBean, BaseViewHolder> {

    private Context context;
    private int size;
    private TextView task_new_baoxiu_tv;

    public RepairRequestReplyAdapter(int layoutResId, Context context) {
        // The layout id comes from the caller, so that layout must contain a tv_name view for
        // convert to bind.
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairRequestReplyObj.RowsBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }



}
