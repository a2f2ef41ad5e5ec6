/*
 * Tracks one selected row for a list of event types. The constructor seeds a false flag for each
 * position, singlesel toggles one flag and clears the rest, convert shows the check mark on rows
 * whose flag is true, and getSingItemPosition reads the choice back. Flags are keyed by adapter
 * position, so the size passed in must cover every row that convert binds.
 */
package com.galtano.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.galtano.base.EventTypeObj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EventTypeAdapter extends BaseQuickAdapter<EventTypeObj.DataBean, BaseViewHolder> {

    /**
     * Selection flag for each position 0..size-1; the map is created only when size is above zero.
     */
    HashMap<Integer, Boolean> map;
    HashMap<Integer, Integer> mapsDetail = new HashMap<>();
    int size;

    public EventTypeAdapter(int layoutResId, int size) {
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
    protected void convert(BaseViewHolder helper, EventTypeObj.DataBean item) {
        helper.setText(R.id.tv_event_type_name, item.getName());
        ImageView iv_selected = (ImageView) helper.getView(R.id.iv_selected);
        RelativeLayout rl_item = (RelativeLayout) helper.getView(R.id.rl_event_type);
        // The flag is looked up by layout position, so a row's check mark follows its place in the
        // list rather than the item it shows.
        if (map.get(helper.getLayoutPosition())) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }
    }


    /**
     * Walks the entries with a counter: when the counter equals n it flips the flag stored under
     * key n, and it sets every other visited entry to false. Tapping an already selected row
     * therefore leaves no row selected.
     */
    public void singlesel(int n) {
        int j = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (j == n) {
                map.put(n, !map.get(n));
            } else {
                entry.setValue(false);
            }
            j++;
        }
        // A full refresh redraws the newly set row and the cleared rows together.
        notifyDataSetChanged();
    }

    /**
     * Joins the values with a trailing comma, e.g. 3 and 7 give "3,7,". mapsDetail starts out
     * empty.
     */
    public String checkeNumber() {
        Set<Map.Entry<Integer, Integer>> entrySet = mapsDetail.entrySet();
        StringBuilder sb = new StringBuilder();
        // Values come out in the HashMap's iteration order, not the order they were put in.
        for (Iterator<Map.Entry<Integer, Integer>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Integer> entry = it.next();
            sb.append(entry.getValue() + ",");
        }
        return sb.toString();
    }

    /**
     * Scans keys 0..size-1 and returns the first position whose flag is true, or -1 when no flag
     * is set.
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
