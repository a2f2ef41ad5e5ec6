/*
 * Binds a list of image location strings, loading each one with Glide into the row's photo view
 * and showing ic_normal if the load fails.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;

public class PhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public PhotosAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mIvPhoto = helper.getView(R.id.iv_photos);
        // The request is started from mContext, the base adapter's context. into() replaces any
        // request the recycled view still had.
        Glide.with(mContext)
                .load(item)
                .error(R.mipmap.ic_normal)
                .into(mIvPhoto);
    }
}
