/*
 * Fills each row from its record according to the view type. Every type sets title, create date
 * and remark; later types add a bottom line, an urgency icon, a reject count or a nested row of
 * stars. The buttons of types 1 to 3 take their visibility from the menu-permission list passed to
 * the constructor. Types 2 and 3 also compare the local user's ID with the record's executor
 * string, and type 3 compares it with the operator too.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.EquipmentRWLBMaintainTwoObj;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.common.ConstantParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds row layouts for view types 1 to 9, for a task list whose records choose their type;
 * type 9 (shelved) is shown as type 8. Only type 3 raises a click callback, cuiban.
 */
public class EquipmentRWLBMaintain02Adapter extends BaseMultiItemQuickAdapter<EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Stays null until OnPaidanClicked runs; the type 3 click handler checks it, so taps before
     * then are dropped.
     */
    private onPaidanClick onPaidanClick;
    /**
     * The constructor replaces this empty list with the caller's own list, so entries the caller
     * changes later are seen on the next bind.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * Raised only by the tv_cuiban button of type 3 rows, with the holder's layout position read
     * at click time.
     */
    public interface onPaidanClick{
        void cuiban(int position);
    }


    public EquipmentRWLBMaintain02Adapter(List<EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean> data,List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList) {
        super(data);
        addItemType(1, R.layout.rwlb_main_one_item);
        addItemType(2, R.layout.rwlb_maintain_two_item);
        addItemType(3, R.layout.rwlb_main_three_item);
        addItemType(4, R.layout.rwlb_for_item);
        addItemType(5, R.layout.rwlb_main_three_bohui_item);
        addItemType(6, R.layout.equipment_task_main_six_item);
        addItemType(7, R.layout.equipment_task_main_siven_item);
        addItemType(8, R.layout.equipment_task_main_eght_item);
        // Type 9 is registered with the type 8 layout so its records have a layout under their own
        // code; convert then handles both in one branch.
        addItemType(9, R.layout.equipment_task_main_eght_item);
        menuChildList1 = menuChildList;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_remark, item.getSRemark());
                TextView tv_paidan = helper.getView(R.id.tv_paidan);
                TextView tv_wuxiao = helper.getView(R.id.tv_biaojiwuxiao);

                ImageView iv_urgentype= helper.getView(R.id.iv_urgentype);
                // The icon is never hidden here. Values 1, 2 and 3 each set a background, and any
                // other value leaves the background the view already had.
                if (item.getUrgentType() == 1){
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_pt);
                }else if (item.getUrgentType() == 2){
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_jj);
                }else if (item.getUrgentType() == 3){
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_tj);
                }
                // Visibility is only set when an entry with the matching code exists, and a
                // nonzero permission shows the button. With no entry, the button keeps its layout
                // or recycled state; if a code appears twice, the last one wins.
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
                // Turned into a string so it can be compared with the digit runs split out of the
                // executor string.
                String userId = String.valueOf(ConstantParser.getUserLocalObj().getUserId());

                ImageView iv_urgentype02= helper.getView(R.id.iv_urgentype);
                if (item.getUrgentType() == 1){
                    iv_urgentype02.setBackgroundResource(R.mipmap.bq_pt);
                }else if (item.getUrgentType() == 2){
                    iv_urgentype02.setBackgroundResource(R.mipmap.bq_jj);
                }else  if (item.getUrgentType() == 3){
                    iv_urgentype02.setBackgroundResource(R.mipmap.bq_tj);
                }

                TextView tv_jiedan = helper.getView(R.id.tv_jiedan);
                LinearLayout ll_head = helper.getView(R.id.ll_head);
                // The executor string is split into its digit runs, and the user ID must equal
                // one of them. getExecutor must not be null.
                boolean isExector = Arrays.asList(exector.split("\\D+")).contains(userId);
                // With permission 1, executor 5,12 and user 12, tv_jiedan shows and ll_head is
                // hidden; user 7 or permission 0 brings ll_head back.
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
            case 3:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                TextView tv_cuiban = helper.getView(R.id.tv_cuiban);
                // A fresh listener is attached on each bind, replacing the one from the view's
                // earlier record; the position is taken at click time.
                tv_cuiban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onPaidanClick){
                            onPaidanClick.cuiban(helper.getLayoutPosition());
                        }
                    }
                });
                TextView tv_not_submit = helper.getView(R.id.tv_not_submit);
                if (item.getIsSubmit() == 1) {//1-"已提交"
                    helper.setText(R.id.tv_not_submit, "今日已提交");
                    tv_not_submit.setVisibility(View.GONE);
                } else {
                    tv_not_submit.setVisibility(View.GONE);
                    helper.setText(R.id.tv_not_submit, "今日未提交");
                }

                String userId_03 = String.valueOf(ConstantParser.getUserLocalObj().getUserId());
                // The operator ID is turned into a string and must equal the user ID exactly.
                boolean isOperator = String.valueOf(item.getOperateUserId()).equals(userId_03); //流程发起人
                // If the executor string starts with a non-digit, splitting gives an empty first
                // token; it never equals a non-empty user ID, so only the real digit runs can
                // match.
                boolean isExector_03 = Arrays.asList(item.getExecutor().split("\\D+")).contains(userId_03); //执行人
                // The cuiban button shows only with a nonzero latticecs_cuiban permission, the
                // user as operator and the user not among the executors. Example: with operator
                // 12, executor 5,7 and user 12, it shows; with executor 5,12, it stays hidden.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("latticecs_cuiban")) {
                        if (menuChildList1.get(i).getPermission() != 0 && isOperator && !isExector_03) {
                            tv_cuiban.setVisibility(View.VISIBLE);
                        } else {
                            tv_cuiban.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 4:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());

                ImageView iv_urgentype04= helper.getView(R.id.iv_urgentype04);
                if (item.getUrgentType() == 1){
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_pt);
                }else if (item.getUrgentType() == 2){
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_jj);
                }else if (item.getUrgentType() == 3){
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_tj);
                }
                TextView tv_overrule04 = helper.getView(R.id.tv_overrule);
                // A positive count shows the label with the count appended, so 2 gives 驳回×2; zero
                // or a negative count hides the label.
                if (item.getOverrule()>0){
                    tv_overrule04.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_overrule,"驳回×"+item.getOverrule());
                }else {
                    tv_overrule04.setVisibility(View.GONE);
                }
                break;
            case 5:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                // Type 5 sets the count label with no check, so a count of 0 still reads 驳回×0.
                helper.setText(R.id.tv_overrule,"驳回×"+item.getOverrule());
                break;
            case 6:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                break;
            case 7:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                ImageView iv_urgentype07= helper.getView(R.id.iv_urgentype07);
                if (item.getUrgentType() == 1){
                    iv_urgentype07.setBackgroundResource(R.mipmap.bq_pt);
                }else if (item.getUrgentType() == 2){
                    iv_urgentype07.setBackgroundResource(R.mipmap.bq_jj);
                }else if (item.getUrgentType() == 3){
                    iv_urgentype07.setBackgroundResource(R.mipmap.bq_tj);
                }

                RecyclerView rv_pingjia = helper.getView(R.id.rv_pingjia);

                // A new star adapter is built on every bind, with getEvaluationStarLevel as its
                // item count; a level of 4 lays out four star items.
                EquipmentStarAdapter equipmentStarAdapter = new EquipmentStarAdapter(mContext,item.getEvaluationStarLevel());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                // Horizontal orientation puts the stars side by side in one line.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_pingjia.setLayoutManager(linearLayoutManager);

                rv_pingjia.setAdapter(equipmentStarAdapter);
                break;
            case 8:
            case 9:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());

                // Both type 8 and type 9 rows use the same layout, so iv_urgentype08 comes from
                // that one layout. Values other than 1, 2 and 3 leave its background unchanged.
                ImageView iv_urgentype08= helper.getView(R.id.iv_urgentype08);
                if (item.getUrgentType() == 1){
                    iv_urgentype08.setBackgroundResource(R.mipmap.bq_pt);
                }else if (item.getUrgentType() == 2){
                    iv_urgentype08.setBackgroundResource(R.mipmap.bq_jj);
                }else if (item.getUrgentType() == 3){
                    iv_urgentype08.setBackgroundResource(R.mipmap.bq_tj);
                }
                break;
        }
    }




    /**
     * Sets or replaces the listener used by every type 3 row; null stops the callbacks.
     */
    public void OnPaidanClicked(EquipmentRWLBMaintain02Adapter.onPaidanClick onPaidanClick){
        this.onPaidanClick = onPaidanClick;
    }

}
