/*
 * Binds grid manager cards: a circular Glide avatar, name, sex icon, phone, an expandable
 * responsibilities text and a badge chosen from the post. Each card's expand state is kept in
 * mExpandState by adapter position, so a recycled view reopens in the right state. Phone taps
 * reach the owner through BaseQuickAdapter's child-click listener.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.GridManagerBean;
import com.lcodecore.extextview.ExpandTextView;

public class GridManagerAdapter extends BaseQuickAdapter<GridManagerBean, BaseViewHolder> {
    /**
     * Maps adapter position to expanded. Positions never recorded read as false, so every card
     * starts collapsed.
     */
    private SparseBooleanArray mExpandState = new SparseBooleanArray();

    public GridManagerAdapter() {
        super(R.layout.item_grid_manager, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridManagerBean item) {
        ImageView avatar = helper.getView(R.id.avatar);
        Glide.with(avatar)
                .load(item.getHeadPortrait())
                .placeholder(R.mipmap.tx_mr)
                .circleCrop()
                .into(avatar);
        helper.setText(R.id.name, item.getName());
        // Only the exact value 女 selects the female icon; any other value, null included, shows
        // the male icon.
        helper.setImageResource(R.id.sex, "女".equals(item.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        helper.setText(R.id.phone, item.getPhone());
        ExpandTextView responsibilities = helper.getView(R.id.responsibilities);
        String responsibilitiesText = item.getResponsibilities();
        responsibilities.setText(TextUtils.isEmpty(responsibilitiesText) ? "职责范围：无" : "职责范围：" + responsibilitiesText);
        responsibilities.setCollapsed(!mExpandState.get(helper.getAdapterPosition(), false));
        // The tag is updated on each bind, so the listener stores the new state under the position
        // this view currently shows.
        responsibilities.setTag(helper.getAdapterPosition());
        responsibilities.setOnExpandStateChangeListener(new ExpandTextView.OnExpandStateChangeListener() {
            @Override
            public void onChangeStateStart(boolean b) {
            }

            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {

                int pos = Integer.parseInt(String.valueOf(responsibilities.getTag()));
                mExpandState.put(pos, isExpanded);
            }
        });

        // Registers the phone view for child clicks, which are handled by whatever listener the
        // adapter's owner sets.
        helper.addOnClickListener(R.id.phone);

        String post = item.getPost();
        // Posts containing 兼职 get the temporary badge; empty, null or other posts get the standard
        // one.
        if (!TextUtils.isEmpty(post) && post.contains("兼职")) {
            helper.setImageResource(R.id.gm_type, R.mipmap.ic_grid_manager_temp);
        } else {
            helper.setImageResource(R.id.gm_type, R.mipmap.ic_grid_manager);
        }
    }
}
