/*
 * Shows one organization per row: a type label from DicCacheUtil, the legal person, the name, the
 * address, and an avatar loaded with Glide.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.OrganizationBean;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;

public class OrganizationAdapter extends BaseQuickAdapter<OrganizationBean, BaseViewHolder> {

    /**
     * 通过布局文件和数据源创建BaseQuickAdapter对象
     */
    public OrganizationAdapter() {
        // Every row uses item_organization, and no initial rows are passed.
        super(R.layout.item_organization, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationBean item) {
        helper.setText(R.id.label, DicCacheUtil.getOrganizationTypeName(item.getType()));
        // A null or empty legal person shows 无, and a null or empty address shows 未知.
        helper.setText(R.id.master, "法人：" + (TextUtils.isEmpty(item.getLegalPerson()) ? "无" : item.getLegalPerson()));
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.address, TextUtils.isEmpty(item.getAddress()) ? "未知" : item.getAddress());

        ImageView avatar = helper.getView(R.id.avatar);
        // The avatar address is resolved through ImageUtil.getUrl first. centerCrop fills the
        // view, and ic_default_image shows while the image loads.
        Glide.with(avatar)
                .load(ImageUtil.getUrl(item.getHeadPortrait()))
                .centerCrop()
                .placeholder(R.mipmap.ic_default_image)
                .into(avatar);
    }
}
