/*
 * Binds a month row: when the Pair holds a PartyCostRecordBean, it fills in the month label, the
 * amount and the payment time. Any other payload leaves the views untouched, so a recycled row
 * keeps its old text.
 */
package com.galtano.partybuild.adapter.provider;

import android.widget.TextView;

import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollabex.R;
import com.galtano.partybuild.adapter.PartyCostRecordAdapter;
import com.galtano.partybuild.bean.PartyCostRecordBean;
import com.galtano.partybuild.utils.DateUtils;

public class PartyCostRecordMonthProvider extends BaseItemProvider<Pair<Integer, Object>, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, Pair<Integer, Object> data, int position) {
        TextView tv_month = holder.getView(R.id.tv_month);
        TextView tv_cost = holder.getView(R.id.tv_cost);
        TextView tv_time = holder.getView(R.id.tv_time);
        if (data.second instanceof PartyCostRecordBean) {
            PartyCostRecordBean monthItem = (PartyCostRecordBean) data.second;
            // getMonth parses payDate and counts from 1, so a March payment shows 3月份; an
            // unparseable date shows -1月份.
            tv_month.setText(monthItem.getMonth() + "月份");
            tv_cost.setText("党费：" + monthItem.amount + "￥");
            // amount is shown as received, with no number formatting.
            tv_time.setText("缴费时间：" + DateUtils.formatDateYM1(monthItem.payDate));
        }
    }

    @Override
    public int viewType() {
        return PartyCostRecordAdapter.ITEM_TYPE_MONTH;
    }

    @Override
    public int layout() {
        return R.layout.item_view_party_cost_record;
    }
}
