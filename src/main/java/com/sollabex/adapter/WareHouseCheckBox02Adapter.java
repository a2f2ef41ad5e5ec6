/*
 * Shows warehouse material records with one checkbox each and keeps checked state in a map from
 * row index to Boolean, sized by the constructor count rather than by the data. convert sets each
 * checkbox from the map, and a click toggles that row through AllLesel. All, neverall and
 * singlesel change many rows at once, and getSingItemPosition and getAllCheckPosition read the
 * result. Every change calls notifyDataSetChanged so visible rows rebind from the map.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.WareHouseObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WareHouseCheckBox02Adapter extends BaseQuickAdapter<WareHouseObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Number of rows tracked in map; both query methods scan indices 0 to this value minus one.
     */
    private int isPaiming;  //条目总数
    //使用一个集合来管理界面上的选中状态，使用集合的原因是为了多项选择
    private HashMap<Integer, Boolean> map;  //true 表示选中 ,false 表示没选中

    private boolean isShowOrHid = false;

    public WareHouseCheckBox02Adapter(int layoutResId, int isPaiming) {
        super(layoutResId);

        //初始化的时候数据进行全部重置，默认是没有选中的状态
        if (isPaiming > 0) {
            // Presets each index to false so map.get has a value for it, e.g. isPaiming 3 gives
            // {0=false, 1=false, 2=false}.
            map = new HashMap<>();
            for (int i = 0; i < isPaiming; i++) {
                map.put(i, false);
            }
        }
        this.isPaiming = isPaiming;
    }

    @Override
    protected void convert(final BaseViewHolder helper, WareHouseObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_cailiao_name, item.getName());

        final CheckBox cb = (CheckBox) helper.getView(R.id.cb_choose1);

        //选择的时候
        boolean is = map.get(helper.getLayoutPosition());
        // Setting the state on every bind keeps a recycled view from showing another row's tick.
        cb.setChecked(is);

        cb.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because the holder
                        // may since have been rebound to another row.
                        AllLesel(helper.getLayoutPosition());
                    }
                });
    }

    public void makeShowOrHide(boolean isShowOrHid) {
        this.isShowOrHid = isShowOrHid;
        notifyDataSetChanged();
    }

    //全选便全不选，全不选便全选
    public void All() {
        // If any row is unchecked, every row becomes checked; only when all are already checked
        // are they all cleared.
        boolean isAllselect = false;
        //是全选还是全不选
        Set<Map.Entry<Integer, Boolean>> entries = this.map.entrySet();
        for (Map.Entry<Integer, Boolean> next : entries) {
            if (!next.getValue()) {
                isAllselect = true;
                break;
            }
        }

        for (Map.Entry<Integer, Boolean> next : entries) {
            next.setValue(isAllselect);
        }
        notifyDataSetChanged();
    }


    //转换选择状态
    public void neverall() {
        // Inverts each row on its own, e.g. {0=true, 1=false} becomes {0=false, 1=true}.
        for (Map.Entry<Integer, Boolean> entry : this.map.entrySet()) {
            entry.setValue(!entry.getValue());
        }
        notifyDataSetChanged();
    }


    //设置点击的哪一条被选中
    public void singlesel(int poa) {
        // Toggles row poa and clears every other entry, so at most one row stays checked; e.g.
        // with rows 0 and 2 checked, singlesel(2) leaves none checked.
        int position = 0;
        for (Map.Entry<Integer, Boolean> entry : this.map.entrySet()) {
            if (position == poa) {
                map.put(poa, !map.get(poa));
            } else {
                entry.setValue(false);
            }
            position++;
        }
        notifyDataSetChanged();


    }


    //设置点击的哪一条被选中
    public void AllLesel(int poa) {
        //设置点击的这一条的反选
        map.put(poa , !map.get(poa));
        notifyDataSetChanged();

    }


    //获取第一个选中条目的索引，没有选中时返回 -1
    public int getSingItemPosition() {
        // Returns the lowest checked index.
        int poa = -1;
        for (int a = 0; a < this.isPaiming ; a++) {
           if(map.get(a)){
             return a;
           }
        }
        return poa;
    }


    //获取所有选中条目的索引
    public List getAllCheckPosition() {
        List arr = new ArrayList();
        for (int a = 0; a < this.isPaiming; a++) {

            if(map.get(a)){
                arr.add(a);
            }
        }

        return arr;
    }

}
