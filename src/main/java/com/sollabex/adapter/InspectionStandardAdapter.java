/*
 * Binds inspection standard rows with their remark text and numeric score.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.InspectionStandardObj;

public class InspectionStandardAdapter extends BaseQuickAdapter<InspectionStandardObj.RowsBean, BaseViewHolder> {
    private Context context;
    private int size;
    private TextView task_new_baoxiu_tv;

    public InspectionStandardAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionStandardObj.RowsBean item) {
        helper.setText(R.id.tv_remark, item.getRemark());
        // The score is turned into a String so setText shows the number instead of treating the
        // int as a string resource id.
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
    }
}
