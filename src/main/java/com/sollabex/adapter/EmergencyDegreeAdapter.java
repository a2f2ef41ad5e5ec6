/*
 * Single-choice list of urgency levels. Each row shows a type name and a check icon that is
 * visible only when that row's position is selected in a position-to-boolean map sized at
 * construction. singlesel changes the selection and getSingItemPosition reads it back.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.UrgentTypeObj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EmergencyDegreeAdapter extends BaseQuickAdapter<UrgentTypeObj.DataBean,
        BaseViewHolder> {
    private HashMap<Integer, Integer> mapsDetail = new HashMap<>();
    /**
     * Number of positions getSingItemPosition scans.
     */
    private int size;
    private HashMap<Integer, Boolean> map;

    public EmergencyDegreeAdapter(int layoutResId, int checkBoxListSize) {
        super(layoutResId);
        size = checkBoxListSize;
        if (checkBoxListSize > 0) {
            map = new HashMap<>();
            for (int i = 0; i < checkBoxListSize; i++) {
                map.put(i, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UrgentTypeObj.DataBean item) {
        helper.setText(R.id.tv_event_type_name, item.getName());
        ImageView iv_selected = helper.getView(R.id.iv_selected);
        RelativeLayout rl_event_type = helper.getView(R.id.rl_event_type);
        // Visibility is set in both branches because rows are recycled and must not keep another
        // row's icon.
        if (map.get(helper.getLayoutPosition())) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }

    }

    /**
     * 单选
     */
    public void singlesel(int selePosition) {
        // Flips the chosen position and clears all other entries, so tapping the selected row
        // again leaves no row selected.
        int i = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (i == selePosition) {
                map.put(selePosition, !map.get(selePosition));
            } else {
                entry.setValue(false);
            }
            i++;
        }
        notifyDataSetChanged();
    }

    public String checkeNumber() {
        // mapsDetail starts empty and nothing in this class fills it, so the result is empty
        // unless it is filled elsewhere.
        Set<Map.Entry<Integer, Integer>> entrieDetail = mapsDetail.entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<Map.Entry<Integer, Integer>> iterator = entrieDetail.iterator(); iterator.hasNext(); ) {
            stringBuilder.append(iterator.next().getValue() + ",");
        }
        return stringBuilder.toString();
    }

    /**
     * 获取被选则position
     */
    public int getSingItemPosition() {
        // Returns the lowest selected position, or -1 when none is selected; under single
        // selection this is the only selected position.
        for (int i = 0; i < size; i++) {
            if (map.get(i)) {
                return i;
            }
        }
        return -1;
    }

}
