/*
 * Binds residential area rows with the name, the property company, the person in charge (无 when
 * empty) and a tappable phone number that dials through PhoneUtil.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.ResidentialAreaBean;
import com.sollabex.util.PhoneUtil;

public class ResidentialAreaAdapter extends BaseQuickAdapter<ResidentialAreaBean, BaseViewHolder> {

    public ResidentialAreaAdapter() {
        super(R.layout.item_residential_area, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResidentialAreaBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.company, item.getPropertyName());
        helper.setText(R.id.master, "负责人：" + (TextUtils.isEmpty(item.getPropertyPerson()) ? "无" : item.getPropertyPerson()));
        helper.setText(R.id.phone, item.getPropertyPhone());
        // The phone view is visible only when a number exists, so an empty number is never shown
        // for tapping.
        helper.setVisible(R.id.phone, !TextUtils.isEmpty(item.getPropertyPhone()));
        helper.setOnClickListener(R.id.phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from the item bound to this holder, and the context comes from
                // the row view.
                PhoneUtil.callPhone(helper.itemView.getContext(), item.getPropertyPhone());
            }
        });
    }
}
