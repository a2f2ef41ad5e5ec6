/*
 * Shows grid managers as circular avatars that Glide loads from each item's head portrait, with a
 * default image shown while loading.
 */
package com.sollabex.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.GridManagerBean;

public class SimpleGridManagerAdapter extends BaseQuickAdapter<GridManagerBean, BaseViewHolder> {

    public SimpleGridManagerAdapter() {
        // Uses a fixed row layout and starts with no data.
        super(R.layout.item_simple_grid_manager, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridManagerBean item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        Glide.with(imageView)
                .load(item.getHeadPortrait())
                .placeholder(R.mipmap.tx_mr)
                .circleCrop()
                .into(imageView);
    }
}
