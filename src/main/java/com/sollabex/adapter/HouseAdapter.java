/*
 * Binds house rows: a type label looked up through DicCacheUtil from the house type, the name
 * followed by a separator character, the address, and the householder, shown as 无 when the host
 * name is empty or null.
 */
package com.sollabex.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.HouseBean;
import com.sollabex.util.DicCacheUtil;

public class HouseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {
    public HouseAdapter() {
        super(R.layout.item_house, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        helper.setText(R.id.label, DicCacheUtil.getHouseTypeName(item.getHouseType()));
        helper.setText(R.id.name, item.getHouseName() + "丨");
        helper.setText(R.id.address, item.getHouseAddress());
        helper.setText(R.id.master, "户主：" + (TextUtils.isEmpty(item.getHostName()) ? "无" : item.getHostName()));
    }
}
