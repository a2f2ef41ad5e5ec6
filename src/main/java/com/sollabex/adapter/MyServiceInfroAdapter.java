/*
 * Draws a horizontal step indicator in a RecyclerView, where each row is one stage joined to its
 * neighbours by a left and a right connector line. The type field picks the stage set: five titles
 * for JINDU_TYPE and three for ORDER_TYPE. The progress field says how many leading stages are
 * done, and binding colours those stages blue and the rest gray. setType and update change that
 * state and call notifyDataSetChanged so every row is rebound. Row taps go to the
 * MyProgressAdapterClickLinster callback with the row position.
 */
package com.sollabex.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.bean.AllByQueryObj;

import java.util.ArrayList;
import java.util.List;

public class MyServiceInfroAdapter extends RecyclerView.Adapter<MyServiceInfroAdapter.ItemHolder> {


    /**
     * Both constants are compared with ==, which matches by reference. An equal string literal
     * also matches because Java interns literals, and getJINDU_TYPE and getORDER_TYPE return these
     * same objects.
     */
    final String JINDU_TYPE = "JINDU_TYPE";//进度数据类型

    final String ORDER_TYPE = "ORDER_TYPE";//工单

    /**
     * Selects the stage set used by getItemCount and onBindViewHolder, and defaults to the
     * five-stage set.
     */
    private String type = JINDU_TYPE; // JINDU_TYPE  OR   ORDER_TYPE
    private String[] stateTitle = new String[]{"上报", "派遣", "反馈", "审核", "结束"};
    private String[] stateTitle1 = new String[]{"下单", "配送中", "确认收货"};


    private List<AllByQueryObj.RowsBean.DateBean> dataList = new ArrayList<AllByQueryObj.RowsBean.DateBean>();

    /**
     * Number of leading stages drawn as completed, since rows with position < progress are blue.
     * The default of 1 marks only the first stage.
     */
    private int progress = 1;
    private boolean needPingjia = true;
    private MyProgressAdapterClickLinster progressAdapterClickLinster;

    public boolean isNeedPingjia() {
        return needPingjia;
    }

    public void setNeedPingjia(boolean needPingjia) {
        this.needPingjia = needPingjia;
    }

    public void setProgressAdapterClickLinster(MyProgressAdapterClickLinster progressAdapterClickLinster) {
        this.progressAdapterClickLinster = progressAdapterClickLinster;
    }

    /**
     * Rebinding is required because both the row count and the titles depend on type.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyServiceInfroAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_service_item0101, parent, false);
        ItemHolder myProgressHolder = new ItemHolder(mView);
        return myProgressHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyServiceInfroAdapter.ItemHolder holder, final int position) {

        // The first row hides its left line and the last row hides its right line, so connectors
        // only run between stages.
        if (position == 0) {
            holder.icon_left.setVisibility(View.INVISIBLE);
            holder.icon_right.setVisibility(View.VISIBLE);
        } else {
            // Last index of the current set: 2 for ORDER_TYPE, 4 otherwise.
            int maxPosition = (type == ORDER_TYPE) ? stateTitle1.length - 1 : stateTitle.length - 1;
            if (position == maxPosition) {
                holder.icon_left.setVisibility(View.VISIBLE);
                holder.icon_right.setVisibility(View.INVISIBLE);
            } else {
                holder.icon_left.setVisibility(View.VISIBLE);
                holder.icon_right.setVisibility(View.VISIBLE);
            }
        }


        // Both types are colored by progress, using the stage titles of the current type.
        String[] titles = type == JINDU_TYPE ? stateTitle : stateTitle1;
        if (position < titles.length) {
            // Example: JINDU_TYPE with progress 3 colours positions 0 to 2 (上报, 派遣, 反馈) blue and
            // leaves positions 3 and 4 gray.
            if (position < progress) {

                holder.icon_left.setBackgroundColor(Color.parseColor("#bce0fd"));
                holder.icon_right.setBackgroundColor(Color.parseColor("#bce0fd"));
                holder.icon.setImageResource(R.mipmap.blue_circle);
                holder.title.setTextColor(Color.parseColor("#3e3e3e"));
                holder.icon.setScaleX(1.0f);
                holder.icon.setScaleY(1.0f);
                // The two time views are shown only for completed stages; their text is not set
                // here.
                holder.time_yue.setVisibility(View.VISIBLE);
                holder.time_day.setVisibility(View.VISIBLE);

                // The position indexes titles directly, which works because getItemCount
                // returns that array's length for this type.
                holder.title.setText(titles[position]);
                // Replaces the #3e3e3e colour set earlier in this branch, so completed titles end
                // up #268AFF.
                holder.title.setTextColor(Color.parseColor("#268AFF"));
            } else {
                holder.title.setText(titles[position]);
                // Resets every attribute the completed branch sets, because a recycled holder may
                // still carry blue styling.
                holder.icon_left.setBackgroundColor(Color.parseColor("#cccccc"));
                holder.icon_right.setBackgroundColor(Color.parseColor("#cccccc"));
                holder.icon.setImageResource(R.mipmap.gray_circle);
                holder.title.setTextColor(Color.parseColor("#cccccc"));
                holder.icon.setScaleX(1.0f);
                holder.icon.setScaleY(1.0f);
                holder.time_yue.setVisibility(View.INVISIBLE);
                holder.time_day.setVisibility(View.INVISIBLE);
            }

        }

        // A new listener is attached on each bind and captures the bound position, so the index it
        // reports comes from the most recent bind.
        holder.itmeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressAdapterClickLinster != null) {
                    // Always passes false for needShowPingjia.
                    progressAdapterClickLinster.itmeClick(position, false);
                }
            }
        });
    }

    //更新数据
    public void update(int progress) {
        // Any value is accepted. A value of 0 leaves every stage gray, and a value at or above the
        // row count colours them all.
        this.progress = progress;
        notifyDataSetChanged();
    }

    public interface MyProgressAdapterClickLinster {
        void itmeClick(int position, boolean needShowPingjia);

    }

    @Override
    public int getItemCount() {
        // Five rows for JINDU_TYPE; any other type value gives three rows.
        return type == JINDU_TYPE ? stateTitle.length : stateTitle1.length;
    }

    public String getJINDU_TYPE() {
        return JINDU_TYPE;
    }

    public String getORDER_TYPE() {
        return ORDER_TYPE;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById
     * calls.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        //父容器
        LinearLayout itmeLayout;
        //标题
        TextView title;
        TextView time_yue, time_day;
        //左线
        FrameLayout icon_left;
        //右线
        FrameLayout icon_right;
        //圆形背景
        ImageView icon;
        //评价文字
        TextView pingjia;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            itmeLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            title = itemView.findViewById(R.id.title);
            time_yue = itemView.findViewById(R.id.time_yue);
            time_day = itemView.findViewById(R.id.time_day);
            icon_left = itemView.findViewById(R.id.icon_left);
            icon_right = itemView.findViewById(R.id.icon_right);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            pingjia = itemView.findViewById(R.id.pingjia);
        }
    }
}
