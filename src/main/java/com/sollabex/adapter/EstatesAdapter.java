/*
 * Binds each estate to a row with its name, a person-in-charge line and a tappable phone number
 * that starts a call through PhoneUtil.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.EstatesBean;
import com.sollabex.util.PhoneUtil;

public class EstatesAdapter extends BaseQuickAdapter<EstatesBean, BaseViewHolder> {


    public EstatesAdapter() {
        super(R.layout.item_estates, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, EstatesBean item) {

        helper.setText(R.id.name, item.getPropertyName());
        // When the person is empty, a fallback word follows the label, so the line is never blank.
        helper.setText(R.id.master, "负责人：" + (TextUtils.isEmpty(item.getPropertyPerson()) ? "无" : item.getPropertyPerson()));
        helper.setText(R.id.phone, item.getPropertyPhone());
        // The phone view is hidden when the number is empty, so its call listener cannot be
        // reached for such rows.
        helper.setVisible(R.id.phone, !TextUtils.isEmpty(item.getPropertyPhone()));
        helper.setOnClickListener(R.id.phone,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.callPhone(helper.itemView.getContext(),item.getPropertyPhone());
            }
        });

    }

}
