/*
 * Adapter for UrgentTypeDialogObj.DataBean items that writes only each item's name into
 * tv_event_type_name, using whatever row layout the caller passes to the constructor.
 */
package com.sollabex.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.UrgentTypeDialogObj;

public class UrgentTypeDialogAdapter extends BaseQuickAdapter<UrgentTypeDialogObj.DataBean, BaseViewHolder> {

    public UrgentTypeDialogAdapter(int layoutResId, Context context) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UrgentTypeDialogObj.DataBean item) {

        helper.setText(R.id.tv_event_type_name, item.getName());
    }
}
