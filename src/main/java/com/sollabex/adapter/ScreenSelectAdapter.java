/*
 * Lists filter options as name plus count, drawing the text in the selected colour while the row's
 * flag is set and in the normal colour otherwise. Flags live in map, one per position, all false
 * at construction. singlesel toggles one flag and clears the rest before redrawing every row, and
 * getSingItemPosition returns the chosen row.
 */
package com.sollabex.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.ScreenDialogObj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScreenSelectAdapter extends BaseQuickAdapter<ScreenDialogObj.DataBean, BaseViewHolder> {
    HashMap<Integer, Boolean> map;
    HashMap<Integer, Integer> mapsDetail = new HashMap<>();
    int size;


    public ScreenSelectAdapter(int layoutResId, int size) {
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
    protected void convert(BaseViewHolder helper, ScreenDialogObj.DataBean item) {
        // Name and count are separated by two spaces, so a name "Open" with count 12 shows as
        // "Open  12".
        helper.setText(R.id.tv_context, item.getName() + "  " + item.getCount());
        helper.getView(R.id.rl_fun_detail);
        TextView tv_context = (TextView) helper.getView(R.id.tv_context);
        // Each layout position needs an entry in map, so size must be at least the row count.
        if (map.get(helper.getLayoutPosition())) {
            tv_context.setTextColor(mContext.getResources().getColor(R.color.label_selected));
        } else {
            tv_context.setTextColor(mContext.getResources().getColor(R.color.label_normal));
        }
    }

    /**
     * Walks the flags, toggling the one at pos and setting every other to false, so a second tap
     * on a selected row deselects it.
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
     * Concatenates the mapsDetail values, each with a trailing comma.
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
     * Returns the lowest selected position, or -1 if no flag is set.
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
