/*
 * Binds periodic duty records. Each row shows the category, the next execution date, and the cycle
 * count with its unit, and switches between two action areas by status. Taps on the forbidden
 * area, the delete text and the start control are forwarded to the listener registered through
 * onMakeMyperiodicDuty, together with the row's current layout position.
 */
package com.sollabex.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.sollabex.R;
import com.sollabex.bean.MyPeriodicDutyObj;

public class MyperiodicDutyAdapter extends BaseQuickAdapter<MyPeriodicDutyObj.DataBean.RecordsBean, BaseViewHolder> {

    private onItemChildMyperiodicClicked onItemChildMyperiodicClicked;

    public MyperiodicDutyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPeriodicDutyObj.DataBean.RecordsBean item) {
        RCRelativeLayout wr_forbidden = helper.getView(R.id.wr_forbidden);
        LinearLayout ll_start_using = helper.getView(R.id.ll_start_using);
        TextView tv_delector = helper.getView(R.id.tv_delector);
        RCRelativeLayout rcrl_start = helper.getView(R.id.rcrl_start);
        //状态
        if (item.getStatus() == 0) {
            wr_forbidden.setVisibility(View.VISIBLE);
            ll_start_using.setVisibility(View.GONE);
        } else {
            wr_forbidden.setVisibility(View.GONE);
            ll_start_using.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_categoryname, item.getCategoryName());
        helper.setText(R.id.tv_next_exec_date, item.getNextExecDate());
        helper.setText(R.id.tv_cyclenum, String.valueOf(item.getCycleNum()));
        TextView tv_cycle_type = helper.getView(R.id.tv_cycle_type);//周期类型:1日,2周,3月,4年
        // A cycle type outside 1 to 4 leaves the text view unchanged.
        if (item.getCycleType() == 1) {
            tv_cycle_type.setText("日");
        } else if (item.getCycleType() == 2) {
            tv_cycle_type.setText("周");
        } else if (item.getCycleType() == 3) {
            tv_cycle_type.setText("月");
        } else if (item.getCycleType() == 4) {
            tv_cycle_type.setText("年");
        }

        // Listeners are replaced on each bind and read getLayoutPosition only when tapped. The
        // reported index therefore follows the row's position at click time rather than at bind
        // time.
        wr_forbidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is registered.
                if (onItemChildMyperiodicClicked != null) {
                    onItemChildMyperiodicClicked.onForbiddenClicked(helper.getLayoutPosition());

                }
            }
        });
        tv_delector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildMyperiodicClicked != null) {
                    onItemChildMyperiodicClicked.onDelectorClicked(helper.getLayoutPosition());
                }
            }
        });
        rcrl_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildMyperiodicClicked != null) {
                    onItemChildMyperiodicClicked.onStartClicked(helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Stores the listener; passing null turns the callbacks off.
     */
    public void onMakeMyperiodicDuty(onItemChildMyperiodicClicked onItemChildMyperiodicClicked) {
        this.onItemChildMyperiodicClicked = onItemChildMyperiodicClicked;
    }

    /**
     * One callback per action control, each receiving the tapped row's layout position.
     */
    public interface onItemChildMyperiodicClicked {
        void onForbiddenClicked(int position);

        void onDelectorClicked(int position);

        void onStartClicked(int position);
    }
}
