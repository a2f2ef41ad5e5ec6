/*
 * Single-choice list adapter. Each row shows an item name and a check icon, and a flag map keyed
 * by row position, built in the constructor, decides whether the icon shows. singlesel flips one
 * flag, clears the others and rebinds every row, and getSingItemPosition reads the chosen index
 * back.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.PeriodCycleObj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PeriodCycleAdapter extends BaseQuickAdapter<PeriodCycleObj, BaseViewHolder> {

    /**
     * Holds one flag per row position, keys 0 to size-1, all false at start. It is only created
     * when size is positive, so convert and the selection methods need size > 0.
     */
    private HashMap<Integer, Boolean> map;
    private int size;
    private HashMap<Integer, Integer> mapsDetail = new HashMap<>();

    public PeriodCycleAdapter(int layoutResId, int size) {
        super(layoutResId);
        this.size = size;
        if (size > 0) {
            map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                map.put(i, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PeriodCycleObj item) {
        helper.setText(R.id.tv_event_type_name, item.getName());
        ImageView mIvBg = helper.getView(R.id.iv_selected);
        RelativeLayout mRelatBg = helper.getView(R.id.rl_event_type);
        if (map.get(helper.getLayoutPosition())) {
            mIvBg.setVisibility(View.VISIBLE);
        } else {
            mIvBg.setVisibility(View.GONE);
        }
    }

    //单选
    public void singlesel(int positon) {
        // i counts entries in iteration order. When i equals positon, the flag stored under key
        // positon is flipped; every other visited entry is set to false. If entries come out in
        // key order, flags {0:false,1:true,2:false} become {0:false,1:false,2:true} after
        // singlesel(2), and a second call turns 2 back off.
        int i = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (i == positon) {
                map.put(positon, map.get(positon) ? false : true);
            } else {
                entry.setValue(false);
            }
            i++;
        }
        // Rebinds all rows so convert redraws every icon from the updated flags.
        notifyDataSetChanged();
    }

    /**
     * Joins every value of mapsDetail in HashMap order, each followed by a comma. Values 3 and 5
     * give "3,5,", and an empty map gives "".
     */
    public String checkeNumber(){
        Set<Map.Entry<Integer, Integer>> set = mapsDetail.entrySet();
        StringBuilder sb=new StringBuilder();
        Iterator<Map.Entry<Integer, Integer>> iterator = set.iterator();
        while(iterator.hasNext()) {
            sb.append((iterator.next().getValue()) + ",");
        }
        return sb.toString();
    }

    /**
     * Returns the lowest index in 0..size-1 whose flag is true, or -1 when no row is selected.
     */
    public int getSingItemPosition(){
        for (int i = 0; i < size; i++) {
            if (map.get(i)) {
                return i;
            }
        }
        return -1;
    }

}
