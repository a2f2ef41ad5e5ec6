/*
 * Lists event types by name and shows a tick on rows whose flag is true in a HashMap keyed by
 * position, which starts false for 0 to size-1. singlesel makes the choice act like a
 * single-select toggle, and getSingItemPosition reports it. checkeNumber joins the values held in
 * mapsDetail into one string.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.TaskNewTypeObj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TaskTypeAdapter extends BaseQuickAdapter<TaskNewTypeObj.DataBean, BaseViewHolder> {
    private HashMap<Integer, Boolean> map;
    private int size;
    /**
     * Read only by checkeNumber.
     */
    private HashMap<Integer, Integer> mapsDetail = new HashMap<Integer, Integer>();

    public TaskTypeAdapter(int layoutResId, int size) {
        super(layoutResId);
        this.size = size;
        if (size > 0) {
            map = new HashMap<Integer, Boolean>();
            for (int i = 0; i < size; i++) {
                map.put(i, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskNewTypeObj.DataBean item) {
        helper.setText(R.id.tv_event_type_name, item.getName());
        ImageView iv_selected = helper.getView(R.id.iv_selected);
        RelativeLayout rl_event_type = helper.getView(R.id.rl_event_type);

        // The tick comes from map on every bind, so recycled rows never keep an old tick; the size
        // given to the constructor must cover each bound position.
        if (map.get(helper.getLayoutPosition())) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }

    }

    // 单选
    public void singlesel(int position) {
        int i = 0;
        // Walks the map with a counter: the entry at the counter equal to position toggles that
        // position, and the other visited entries become false, so a second tap on the chosen row
        // clears it.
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

    /**
     * Joins the values held in mapsDetail, which starts out empty.
     */
    public String checkeNumber() {
        Set<Map.Entry<Integer, Integer>> entrySet = mapsDetail.entrySet();
        StringBuilder builder = new StringBuilder();
        for (Iterator<Map.Entry<Integer, Integer>> it = entrySet.iterator(); it.hasNext();) {
            Map.Entry<Integer, Integer> entry = (Map.Entry<Integer, Integer>) it.next();
            // Each value is followed by a comma, so values 3 and 7 give "3,7," and an empty map
            // gives an empty string.
            builder.append(entry.getValue() + ",");
        }
        return builder.toString();
    }

    // 单选1
    public int getSingItemPosition() {
        // Returns the lowest selected position in 0 to size-1, or -1 when none is set.
        for (int i = 0; i < size; i++) {
            if (map.get(i)) {
                return i;

            }
        }
        return -1;
    }

}
