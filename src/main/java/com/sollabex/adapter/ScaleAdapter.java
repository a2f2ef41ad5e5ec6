/*
 * Lists scale items, showing each row's name and a check mark that is visible only while that
 * row's flag is set. The constructor fills map with one false flag per position. singlesel changes
 * the flags and redraws, convert reads them per row, and getSingItemPosition reports the chosen
 * row. The size passed in must cover every row shown, because convert looks up each layout
 * position in map.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.ScaleObj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScaleAdapter extends BaseQuickAdapter<ScaleObj.DataBean, BaseViewHolder> {
    /**
     * One selection flag per row position, with keys 0 to size-1, or null when size is 0.
     */
    HashMap<Integer, Boolean> map;
    HashMap<Integer, Integer> mapsDetail = new HashMap<>();
    int size;


    public ScaleAdapter(int layoutResId, int size) {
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
    protected void convert(BaseViewHolder helper, ScaleObj.DataBean item) {
        helper.setText(R.id.tv_event_type_name, item.getName());

        ImageView iv_selected = (ImageView) helper.getView(R.id.iv_selected);
        RelativeLayout rl_event_type = helper.getView(R.id.rl_event_type);
        if (map.get(helper.getLayoutPosition())) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }

    }

    /**
     * Toggles the flag at pos and clears the rest. For example, with row 1 selected, singlesel(1)
     * leaves no row selected and singlesel(2) selects only row 2.
     */
    public void singlesel(int pos) {

        int count = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (count == pos) {
                map.put(pos, !map.get(pos));
            } else {
                entry.setValue(false);
            }
            count++;
        }
        this.notifyDataSetChanged();

    }


    /**
     * Joins the mapsDetail values, each followed by a comma, such as "3,5,"; an empty map gives
     * "".
     */
    public String checkeNumber() {
        Set<Map.Entry<Integer, Integer>> entrySet = mapsDetail.entrySet();
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<Integer, Integer>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Integer> entry = it.next();

            sb.append(entry.getValue() + ",");
        }
        return sb.toString();
    }

    /**
     * Returns the lowest position whose flag is set, or -1 when no flag is set.
     */
    public int getSingItemPosition() {
        for (int i = 0; i < size; i++) {
            if (map.get(i)) {
                return i;
            }
        }
        return -1;
    }


}
