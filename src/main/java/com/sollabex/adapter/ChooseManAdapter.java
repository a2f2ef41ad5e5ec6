/*
 * List adapter for people rows, showing a work code and a user name, with a checkbox per row.
 * Check state lives in a map from row position to boolean, sized at construction. Binding,
 * toggling, single select, select all, invert and both getters all go through that map, so the row
 * count must match the size passed to the constructor.
 */
package com.sollabex.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.ChooseManObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChooseManAdapter extends BaseQuickAdapter<ChooseManObj.RowsBean, BaseViewHolder> {
    /**
     * Check state per layout position, filled with false for positions 0 to checkBoxListSize-1.
     */
    private HashMap<Integer, Boolean> map;
    /**
     * Number of positions the two getters scan.
     */
    private int listes;
    private boolean isDuoOrDanChoose = false;

    public ChooseManAdapter(int layoutResId, int checkBoxListSize) {
        super(layoutResId);
        if (checkBoxListSize > 0) {
            map = new HashMap<>();
            for (int i = 0; i < checkBoxListSize; i++) {
                map.put(i, false);
            }
        }
        listes = checkBoxListSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseManObj.RowsBean item) {
        helper.setText(R.id.tv_cailiao_name, item.getWorkCode());
        helper.setText(R.id.tv_name, item.getUserName());
        CheckBox checkBox = helper.getView(R.id.cb_choose1);
        // The checkbox is set from the map on every bind, because recycled views keep the previous
        // row's state.
        checkBox.setChecked(map.get(helper.getLayoutPosition()));
        // The listener reads the layout position at click time rather than at bind time, so it
        // follows the row if the row moves.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLesel(helper.getLayoutPosition());
            }
        });
    }

    //多选单选
    public void makeDuoOrDanChoose(boolean isDuo) {
        isDuoOrDanChoose = isDuo;
    }

    /**
     * 切换某一项的选中状态
     */
    public void AllLesel(int selePosition) {
        // Flips one position and redraws all rows; for example, position 2 goes from false to
        // true.
        map.put(selePosition, !map.get(selePosition));
        notifyDataSetChanged();
    }

    /**
     * 单选
     */
    public void singlesel(int selePosition) {
        // A counter walks the map entries. The entry whose count equals selePosition is flipped
        // and every other visited entry is cleared, so at most one stays checked.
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

    /**
     * 全选
     */
    public void All() {
        // 判断是否有未选中的
        boolean notSelect = false;
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (entry.getValue() == false) {
                notSelect = true;
                break;
            }
        }
        // Acts only when some row is unchecked; if all rows are already checked, nothing changes.
        if (notSelect) {
            for (Map.Entry<Integer, Boolean> entry : set) {
                entry.setValue(true);
            }
            notifyDataSetChanged();
        }
    }

    public void neverAll() {
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            // Inverts each row, so {0:true, 1:false} becomes {0:false, 1:true}.
            entry.setValue(!entry.getValue());
        }
        notifyDataSetChanged();
    }


    /**
     * 获取被选则position
     */
    public int getSingItemPosition() {
        // Returns the lowest checked position, or -1 when none is checked.
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                return i;
            }
            Log.i("cy100", "Test.....");
        }
        return -1;
    }

    /**
     * 获取批量被选择的
     */
    public List getAllCheckPosition() {
        // Returns an ascending list of checked positions as Integers, such as [0, 3].
        List list = new ArrayList();
        for (int j = 0; j < listes; j++) {
            if (map.get(j) == true) {
                list.add(j);
            }
        }
        return list;
    }
}
