/*
 * Grid adapter for the media attached to one record. Item types 1 and 2 share a layout and differ
 * only in whether the video_image overlay is shown; both load the item's address with Glide. A
 * single listener slot holds an audio callback.
 */
package com.sollabex.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.ItemMediaAddressObj;

import java.util.List;

public class PhotosRandomlySnapAdapter extends BaseMultiItemQuickAdapter<ItemMediaAddressObj, BaseViewHolder> {

    public PhotosRandomlySnapAdapter(List<ItemMediaAddressObj> data) {
        super(data);
        // Both types use the same layout. Each item's type is set by RandomlySnapAdapter from the
        // media type before this adapter is built.
        addItemType(1, R.layout.item_randomly_snap_item01);
        addItemType(2, R.layout.item_randomly_snap_item01);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemMediaAddressObj item) {
        switch (holder.getItemViewType()) {
            case 1:
                // Type 1 hides the overlay with setGone(true), and type 2 shows it.
                holder.setGone(R.id.video_image, true);
                ImageView mIvPhoto = holder.getView(R.id.iv_item_randomly);
                Glide.with(mContext)
                        .load(item.getAddress())
                        .into(mIvPhoto);

                break;
            case 2:
                holder.setGone(R.id.video_image, false);
                ImageView mIvPhoto1 = holder.getView(R.id.iv_item_randomly);
                Glide.with(mContext)
                        .load(item.getAddress())
                        .into(mIvPhoto1);
                break;
        }
    }

    onPaidanClick onPaidanClick;

    public void OnPaidanClicked(onPaidanClick onPaidanClick) {
        // Stores the callback, replacing any earlier one.
        this.onPaidanClick = onPaidanClick;
    }

    public interface onPaidanClick {
        void audioPlayer(String url);
    }
}
