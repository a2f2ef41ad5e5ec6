/*
 * Binds a checkable list of people (name, phone, avatar) and keeps each row's checked state in a
 * map keyed by position, built in the constructor. AllLesel toggles one row and leaves the rest,
 * allowing several checks. singlesel toggles one row and clears the others. getAllCheckPosition
 * and getSingItemPosition read the states back, and every state change redraws the whole list.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.GridAttendanceGetArchivesListObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridTaskNewPaidanAdapter extends BaseQuickAdapter<GridAttendanceGetArchivesListObj.DataBean, BaseViewHolder> {

    private Context mContext;
    private TextView tv_paidan;
    private TextView tv_lianxi_phone;
    /**
     * Number of positions the map covers. The map is created only when this is positive, and each
     * bound row needs a position below it, because convert unboxes the stored Boolean.
     */
    private int listes;
    private HashMap<Integer, Boolean> map;

    public GridTaskNewPaidanAdapter(int layoutResId, Context context, int listes) {
        super(layoutResId);
        this.mContext = context;
        if (listes > 0) {
            map = new HashMap<Integer, Boolean>();
            for (int i = 0; i < listes; i++) {
                map.put(i, false);//标记所有位置未选中状态
            }
        }
        this.listes = listes;
    }

    @Override
    protected void convert(BaseViewHolder helper, GridAttendanceGetArchivesListObj.DataBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getPhone());
        ImageView mine_icon = helper.getView(R.id.mine_icon);
        Glide.with(mContext)
                .load(item.getHead())
                .error(R.mipmap.tx_mr)
                .into(mine_icon);

        CheckBox cb_choose1 = helper.getView(R.id.cb_choose1);
        // The state comes from the map rather than the view, so a recycled CheckBox shows the
        // right row's state.
        cb_choose1.setChecked(map.get(helper.getLayoutPosition()));//设置状态
    }

    private OnItemChildChild onItemChildChild;

    public void onItemchildClick(OnItemChildChild onItemChildChild) {
        this.onItemChildChild = onItemChildChild;
    }

    public interface OnItemChildChild {
        void checkLianXiYeZhu(int position);

        void checkPaidan(int position);
    }

    public void AllLesel(int pos) {
        // Toggles only this position, so several rows can be checked at once.
        map.put(pos, !map.get(pos));//点击位置的状态转换
        notifyDataSetChanged();
    }

    public boolean getCurrentChecked(int pos) {
        return map.get(pos);//获取当前项的选中状态
    }

    /**
     * Scans positions 0 to listes - 1 in order; for example, rows 1 and 3 checked gives [1, 3].
     */
    public List getAllCheckPosition() {
        List list = new ArrayList();//定义一个对象用于返回被选中的项
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                list.add(i);//已选中的放入list
            }
        }
        return list;
    }

    public void  singlesel(int pos) {
        int j=0;;
        // j counts entries as they are visited. When the count equals pos, the value under key pos
        // is toggled; every other visited entry is set to false.
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if(j==pos){
                map.put(pos,!map.get(pos));
            }else{
                entry.setValue(false);
            }
            j++;

        }
        notifyDataSetChanged();
    }
    /**
     * Returns the lowest checked position, or -1 when none is checked; after singlesel, that is
     * the single selected row.
     */
    public int  getSingItemPosition(){
        for(int i=0;i<listes;i++){
            if(map.get(i)){
                return i;
            }
            Log.i("cy100","Test.....");
        }
        return -1;
    }
}
