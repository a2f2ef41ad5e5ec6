/*
 * List adapter for rows that show a user name and a time, each with a checkbox. Check state is
 * kept in a position-to-boolean map sized at construction. Binding, toggling, single select and
 * both getters all read or write that map. A callback of type OnItemChildChild can be registered.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.CruiserMainOneDetailObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CruiserOrderAdapter extends BaseQuickAdapter<CruiserMainOneDetailObj.RowsBean, BaseViewHolder> {
    /**
     * Check state per layout position, false for positions 0 to checkBoxListSize-1.
     */
    private HashMap<Integer, Boolean> map;
    private int listes;
    private TextView tv_lianxi_phone, tv_paidan;
    private Context mContext;
    private OnItemChildChild onItemChildChild;

    public CruiserOrderAdapter(int layoutResId, Context mContext, int checkBoxListSize) {
        super(layoutResId);
        this.mContext = mContext;
        if (checkBoxListSize > 0) {
            map = new HashMap<>();
            for (int i = 0; i < checkBoxListSize; i++) {
                map.put(i, false);
            }
        }
        listes = checkBoxListSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserMainOneDetailObj.RowsBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getTime());
        CheckBox checkBox = helper.getView(R.id.cb_choose1);
        // Reset on every bind so recycled views show this row's state.
        checkBox.setChecked(map.get(helper.getLayoutPosition()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLesel(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Registers the callback; a later call replaces the earlier one.
     */
    public void onItemchildClick(OnItemChildChild onItemchild) {
        onItemChildChild = onItemchild;

    }


    /**
     * 切换某一项的选中状态
     */
    public void AllLesel(int selePosition) {
        // Flips one position and redraws the whole list.
        map.put(selePosition, !map.get(selePosition));
        notifyDataSetChanged();
    }

    /**
     * 获取批量被选择的
     */
    public List getAllCheckPosition() {
        List list = new ArrayList();
        // Scans positions 0 to listes-1 in order, so the result is ascending, such as [1, 2].
        for (int j = 0; j < listes; j++) {
            if (map.get(j) == true) {
                list.add(j);
            }
        }
        return list;
    }

    /**
     * 单选
     */
    public void singlesel(int selePosition) {
        int i = 0;
        // The entry whose counter value equals selePosition is flipped and all others are cleared,
        // leaving at most one checked.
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
     * Callbacks that each receive a row position.
     */
    public interface OnItemChildChild {
        void checkPaidan(int position);

        void checkLianXiYeZhu(int position);
    }
}
