/*
 * Binds merchant rows: a merchant-type label from DicCacheUtil, the legal entity or 无, the name,
 * the address or 未知 when it is empty, and an avatar whose address goes through ImageUtil.getUrl
 * before Glide loads it.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.MerchantBean;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;

public class MerchantAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {
    public MerchantAdapter() {
        super(R.layout.item_merchant, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        helper.setText(R.id.label, DicCacheUtil.getMerchantTypeName(item.getMerchantSort()));
        helper.setText(R.id.master, "法人：" + (TextUtils.isEmpty(item.getLegalEntity()) ? "无" : item.getLegalEntity()));
        helper.setText(R.id.name, item.getMerchantName());
        helper.setText(R.id.address, TextUtils.isEmpty(item.getMerchantAddress()) ? "未知" : item.getMerchantAddress());
        ImageView avatar = helper.getView(R.id.avatar);
        // centerCrop scales the image to fill the view and crops the overflow; the default image
        // shows until loading finishes.
        Glide.with(avatar)
                .load(ImageUtil.getUrl(item.getHeadPortrait()))
                .centerCrop()
                .placeholder(R.mipmap.ic_default_image)
                .into(avatar);
    }
}
