/*
 * Shows dispatch candidates (work code, name, time and a Glide-loaded avatar) with a checkbox per
 * row, and keeps each row's checked flag in a HashMap keyed by row position. The map is filled
 * with false for positions 0 to size-1 when the adapter is built, so the size passed in must cover
 * every row that gets bound. Tapping a checkbox flips that row's flag and redraws the whole list.
 * Callers then read the choice with getAllCheckPosition for several rows or getSingItemPosition
 * for one.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.TaskNewPaidanObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskNewPaidanAdapter extends BaseQuickAdapter<TaskNewPaidanObj.RowsBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Number of positions seeded in map; getAllCheckPosition and getSingItemPosition scan exactly
     * this range.
     */
    private int listes;
    private int countent;
    private HashMap<Integer, Boolean> map;

    private OnItemChildChild onItemChildChild;
    private TextView tv_paidan;
    private TextView tv_lianxi_phone;

    public TaskNewPaidanAdapter(int layoutResId, Context context, int size, int cout) {
        super(layoutResId);
        this.mContext = context;
        if (size > 0) {
            map = new HashMap<Integer, Boolean>();
            for (int i = 0; i < size; i++) {
                map.put(i, false);
            }
        }
        this.listes = size;
        this.countent = cout;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskNewPaidanObj.RowsBean item) {
        helper.setText(R.id.tv_workcode, item.getWorkCode());
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getTime());
        ImageView img = helper.getView(R.id.mine_icon);
        Glide.with(mContext).load(item.getHead()).error(R.mipmap.tx_mr).into(img);//头像

        CheckBox check = helper.getView(R.id.cb_choose1);
        // The checkbox state comes from map on every bind, so a recycled view shows its new row's
        // flag and not the one it last showed.
        check.setChecked(map.get(helper.getLayoutPosition()));
        check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so it
                // matches the row's current place in the list.
                AllLesel(helper.getLayoutPosition());
            }
        });
    }

    //定义接口
    public interface OnItemChildChild {
        void checkPaidan(int pos);

        void checkLianXiYeZhu(int pos);
    }

    public void onItemchildClick(OnItemChildChild params) {
        this.onItemChildChild = params;
    }


    /**
     * Flips the stored flag and redraws every row, and each checkbox then rebinds from map; the
     * position must already be a key, because unboxing a missing value throws.
     */
    public void AllLesel(int position) {
        map.put(position, !map.get(position));
        notifyDataSetChanged();
    }

    public boolean getCurrentChecked(int position) {
        return map.get(position);
    }

    //返回选中的是哪些位置,多选
    public List getAllCheckPosition() {
        // Positions are collected in ascending order; for example, flags {0:false, 1:true, 2:true}
        // give [1, 2], and no checked rows give an empty list.
        List list = new ArrayList();
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                list.add(i);
            }
        }
        return list;
    }


    // 单选
    public void singlesel(int position) {
        int i = 0;
        // Walks the map with a counter: when the counter equals position, that position's flag is
        // toggled, and every other visited entry is set to false, so tapping a chosen row again
        // leaves nothing chosen.
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {

            if (i == position) {
                map.put(position, !map.get(position));
            } else {

                entry.setValue(false);
            }
            i++;
        }
        notifyDataSetChanged();
    }

    // 单选1
    public int getSingItemPosition() {
        // Returns the lowest checked position, or -1 when no flag is set.
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                return i;

            } else {
                Log.i("cy100", "Test.....");
            }
        }
        return -1;
    }

}
