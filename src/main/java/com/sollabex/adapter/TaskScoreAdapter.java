/*
 * Shows score detail rows as a name plus "+N分", in one of two modes picked by whether getIsSystem
 * is empty. A non-empty value makes the row display-only, with a tick icon and score colour chosen
 * by whether the value equals "系统". An empty value makes the row tappable: a tap flips the item's
 * own select flag when its masterId is positive, redraws the list and calls the listener.
 */
package com.sollabex.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.TaskScoreObj;

/**
 * The type field is set only by the two-argument constructor; convert does not read it.
 */
public class TaskScoreAdapter extends BaseQuickAdapter<TaskScoreObj.ObjectBean.DetailsBean, BaseViewHolder> {
    private String type;

    public TaskScoreAdapter.OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(TaskScoreAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    private TaskScoreAdapter.OnItemClickListener listener;

    public TaskScoreAdapter(int layoutResId, String type) {
        super(layoutResId);
        this.type = type;
    }

    public TaskScoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskScoreObj.ObjectBean.DetailsBean item) {
        helper.setText(R.id.pingfen_list_title, item.getName());
        // The score view is made visible on every bind, because the unselected display-only branch
        // hides it and the view may be recycled.
        helper.setText(R.id.pingfen_list_fenshu, "+" + item.getScore() + "分");
        helper.setVisible(R.id.pingfen_list_fenshu, true);
        TextView item_xitong = helper.getView(R.id.item_xitong);
        // A non-empty isSystem value selects the display-only layout; an empty one selects the
        // tappable layout in the else branch.
        if (!TextUtils.isEmpty(item.getIsSystem())) {
            ImageView img = helper.getView(R.id.pingfen_select_icon);
            if (item.isSelect()) {
                img.setVisibility(View.VISIBLE);
                // "系统" rows get gou1 and grey text (#696e77); any other non-empty value gets gou2
                // and blue text (#0994DC).
                img.setImageResource("系统".equals(item.getIsSystem()) ? R.mipmap.gou1 : R.mipmap.gou2);
                helper.setTextColor(R.id.pingfen_list_fenshu, Color.parseColor("系统".equals(item.getIsSystem()) ? "#696e77" : "#0994DC"));
            } else {
                img.setVisibility(View.GONE);
                // The score is hidden only here; every other row shows it again above.
                helper.setVisible(R.id.pingfen_list_fenshu, false);
            }
            item_xitong.setVisibility("系统".equals(item.getIsSystem()) ? View.VISIBLE : View.GONE);
        } else {
            ImageView tag = helper.getView(R.id.pingfen_list_icon);
            // The selected state of the tag icon mirrors the item's flag, so the drawable can
            // change look with it.
            tag.setSelected(item.isSelect());
            LinearLayout item_ll = helper.getView(R.id.pingfen_list_item);
            helper.addOnClickListener(R.id.pingfen_list_item);
            item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getMasterId() > 0) {
                        // The flag is stored on the bean itself, so it survives rebinding, and
                        // callers can read the selection straight from the data list.
                        item.setSelect(!item.isSelect());
                        notifyDataSetChanged();
                        // The listener gets no arguments; whoever receives it must read the select
                        // flags from the data.
                        if (listener != null) listener.onItemClick();
                    }
                }
            });
            item_xitong.setVisibility(item.getMasterId() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick();
    }

}
