/*
 * Binds a year header row: an Integer payload equal to the current year shows 本年, and any other
 * year shows the number followed by 年. A non-Integer payload leaves the text unchanged.
 */
package com.galtano.partybuild.adapter.provider;

import android.widget.TextView;

import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollabex.R;
import com.galtano.partybuild.adapter.PartyCostRecordAdapter;

import java.util.Calendar;
import java.util.Locale;

public class PartyCostRecordYearProvider extends BaseItemProvider<Pair<Integer, Object>, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, Pair<Integer, Object> data, int position) {
        TextView tv_year = holder.getView(R.id.tv_year);
        if (data.second instanceof Integer) {
            Integer yearItem = (Integer) data.second;
            // The current year is read on every bind, so rows rebound after the year changes get
            // new labels.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            int nowYear = calendar.get(Calendar.YEAR);
            if (yearItem == nowYear) {
                tv_year.setText("本年");
            } else {
                tv_year.setText(yearItem + "年");
            }
        }
    }

    @Override
    public int viewType() {
        return PartyCostRecordAdapter.ITEM_TYPE_YEAR;
    }

    @Override
    public int layout() {
        return R.layout.item_view_party_common_label;
    }
}
