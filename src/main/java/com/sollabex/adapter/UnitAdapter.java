/*
 * Binds each UnitBean to an item_unit row, showing its name, its household count or "-" when
 * empty, and one manager name that every row shares.
 */
package com.sollabex.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.UnitBean;

public class UnitAdapter extends BaseQuickAdapter<UnitBean, BaseViewHolder> {

    private String mManager;

    public UnitAdapter(String manager) {
        super(R.layout.item_unit, null);
        // Null or empty becomes "-" once here, so convert never needs to check it.
        mManager = TextUtils.isEmpty(manager) ? "-" : manager;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.count, "户数：" + (TextUtils.isEmpty(item.getNumber()) ? "-" : item.getNumber()));
        helper.setText(R.id.master, "负责人：" + mManager);
    }
}
