/*
 * Single-choice list of PaiQianObj entries. map holds one selected flag per position, and convert
 * shows the check icon for flagged rows. singlesel flips one row and clears the rest, and
 * getSingItemPosition reports the chosen index.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.PaiQianObj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PaiQianAdapter extends BaseQuickAdapter<PaiQianObj.DataBean, BaseViewHolder> {

    HashMap<Integer, Boolean> map;
    HashMap<Integer, Integer> mapsDetail;
    int size;

    public PaiQianAdapter(int layoutResId, int size) {
        super(layoutResId);
        this.size = size;
        // map is created only when size is above zero, with keys 0 to size-1 starting unselected.
        // convert looks up each row's position in map, so size must cover the number of rows.
        if (size > 0) {
            map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                map.put(i, false);
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, final PaiQianObj.DataBean item) {
        helper.setText(R.id.tv_event_type_name, item.getName());
        ImageView ivSelect = helper.getView(R.id.iv_selected);
        RelativeLayout rlEventType = helper.getView(R.id.rl_event_type);
        if (map.get(helper.getLayoutPosition())) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

    }

    public void singlesel(int position) {
        int i = 0;
        // i counts entries as they are visited. When i equals position, that key's flag is
        // flipped; otherwise the current entry is cleared. Example, with entries visited as 0, 1,
        // 2 and row 1 selected: singlesel(2) leaves only row 2 selected, while singlesel(1)
        // deselects row 1.
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (i == position) {
                map.put(position, !map.get(position));
            } else {
                entry.setValue(false);
            }
            i++;
        }
        notifyDataSetChanged();
    }

    public String checkeNumber() {

        Set<Map.Entry<Integer, Integer>> entrys = mapsDetail.entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        // Each value is followed by a comma, so the values 5 and 7 give "5,7,".
        for (Map.Entry entry : entrys) {
            stringBuilder.append(entry.getValue() + ",");
        }
        return stringBuilder.toString();
    }

    public int getSingItemPosition() {
        int position = -1;
        // Returns the first selected index, or -1 when none is selected. Example: flags false,
        // true, false give 1.
        for (int i = 0; i < size; i++) {
            if (map.get(i)) {
                position = i;
                return position;
            }
        }
        return position;
    }
}
