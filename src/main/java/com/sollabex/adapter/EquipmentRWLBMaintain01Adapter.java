/*
 * Binds two kinds of task-list rows, chosen by each record's item type: type 1 rows carry the
 * tv_paidan and tv_biaojiwuxiao buttons, and type 2 rows carry the tv_jiedan button. Both kinds
 * pick an urgency icon from the record. On every bind, the menu-permission list given to the
 * constructor decides which buttons show, and type 2 also checks the local user's ID against the
 * record's executor string. Button taps reach the listener registered through OnPaidanClicked,
 * along with the row's layout position; with no listener registered, taps do nothing.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.EquipmentMaintain01Obj;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.common.ConstantParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EquipmentRWLBMaintain01Adapter extends BaseMultiItemQuickAdapter<EquipmentMaintain01Obj.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Null until OnPaidanClicked is called; both click handlers check it first, so taps before
     * registration are ignored.
     */
    private onPaidanClick onPaidanClick;
    /**
     * Holds the caller's list itself once the constructor runs, not a copy, so entries the caller
     * adds or changes later are seen on the next bind.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * Callbacks for the two type 1 buttons: paidan comes from tv_paidan and gaipai from
     * tv_biaojiwuxiao, each with the holder's layout position read at click time.
     */
    public interface onPaidanClick{
        void paidan(int position);
        void gaipai(int position);
    }

    public EquipmentRWLBMaintain01Adapter(List<EquipmentMaintain01Obj.DataBean.RecordsBean> data,List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList) {
        super(data);
        // Records report 1 or 2 as their item type to select one of these layouts, and convert
        // switches on the same codes.
        addItemType(1, R.layout.rwlb_main_one_item);
        addItemType(2, R.layout.rwlb_maintain_two_item);
        menuChildList1 = menuChildList;

    }


    @Override
    protected void convert(BaseViewHolder helper, EquipmentMaintain01Obj.DataBean.RecordsBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_remark, item.getSRemark());
                TextView tv_paidan = helper.getView(R.id.tv_paidan);
                // A new listener is attached on each bind and replaces the one left by the view's
                // previous record; the position is read when clicked, so it follows the row if
                // items shift.
                tv_paidan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onPaidanClick){
                            onPaidanClick.paidan(helper.getLayoutPosition());
                        }
                    }
                });
                TextView tv_wuxiao = helper.getView(R.id.tv_biaojiwuxiao);
                tv_wuxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onPaidanClick){
                            onPaidanClick.gaipai(helper.getLayoutPosition());
                        }
                    }
                });
                ImageView iv_urgentype= helper.getView(R.id.iv_urgentype);
                // A null urgency hides the icon. Values 1, 2 and 3 each set a background, and any
                // other non-null value leaves the icon visible with the background it already had.
                if (item.getUrgentType()!=null){
                    iv_urgentype.setVisibility(View.VISIBLE);
                    if ((int) item.getUrgentType()==1){
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_pt);
                    }else if ((int) item.getUrgentType()==2){
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_jj);
                    }else if ((int) item.getUrgentType()==3){
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_tj);
                    }
                }else {
                    iv_urgentype.setVisibility(View.GONE);
                }
                // A button's visibility is only set when an entry with its code exists, and it
                // shows only for a nonzero permission. With no such entry, the button keeps its
                // state from the layout or from its previous binding; if a code appears twice, the
                // last entry decides.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("latticecs_paidan")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tv_paidan.setVisibility(View.VISIBLE);
                        } else {
                            tv_paidan.setVisibility(View.GONE);
                        }
                    }
                    if (menuChildList1.get(i).getCode().equals("latticecs_wuxiao")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tv_wuxiao.setVisibility(View.VISIBLE);
                        } else {
                            tv_wuxiao.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_remark, item.getSRemark());
                String exector = item.getExecutor();
                // The user ID becomes a string so it can be compared with the digit runs taken
                // from the executor string.
                String userId = String.valueOf(ConstantParser.getUserLocalObj().getUserId());

                ImageView iv_urgentype02= helper.getView(R.id.iv_urgentype);
                if (item.getUrgentType()!=null){
                    iv_urgentype02.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString())==1){
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())==2){
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())==3){
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_tj);
                    }
                }else {
                    iv_urgentype02.setVisibility(View.GONE);
                }

                TextView tv_jiedan = helper.getView(R.id.tv_jiedan);
                LinearLayout ll_head = helper.getView(R.id.ll_head);
                // This is an exact match against each entry of the executor string. A userId of
                // 12 matches an executor string of 12, or a list such as 5,12,7, but not 3124.
                boolean isExector = Arrays.asList(exector.split("\\D+")).contains(userId);
                // The accept button replaces ll_head only when the latticecs_jiedans permission is
                // nonzero and the user is an executor. For example, permission 1, executor 5,12
                // and user 12 show tv_jiedan and hide ll_head; user 7 would show ll_head instead.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("latticecs_jiedans")) {
                        if (menuChildList1.get(i).getPermission() != 0 && isExector) {
                            tv_jiedan.setVisibility(View.VISIBLE);
                            ll_head.setVisibility(View.GONE);
                        } else {
                            tv_jiedan.setVisibility(View.GONE);
                            ll_head.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }




    /**
     * Sets or replaces the listener shared by every row's buttons; passing null stops the
     * callbacks.
     */
    public void OnPaidanClicked(EquipmentRWLBMaintain01Adapter.onPaidanClick onPaidanClick){
        this.onPaidanClick = onPaidanClick;
    }

}
