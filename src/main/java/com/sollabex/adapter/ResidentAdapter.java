/*
 * Binds resident rows: an account type label from the dictionary cache, the name, an ID line
 * showing 无 when empty, and the residence address or 未知.
 */
package com.sollabex.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.ResidentBean;
import com.sollabex.util.DicCacheUtil;

public class ResidentAdapter extends BaseQuickAdapter<ResidentBean, BaseViewHolder> {

    public ResidentAdapter() {
        // Starts with a null list and the item_resident layout; rows are supplied later through
        // the base adapter.
        super(R.layout.item_resident, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResidentBean item) {
        helper.setText(R.id.label, DicCacheUtil.getResidentTypeName(item.getAccType()));
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.identity, "身份证号：" + (TextUtils.isEmpty(item.getCardId()) ? "无" : item.getCardId()));
        helper.setText(R.id.address, TextUtils.isEmpty(item.getResidenceAddress()) ? "未知" : item.getResidenceAddress());
    }
}
