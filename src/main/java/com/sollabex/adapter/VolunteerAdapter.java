/*
 * Fills one item_volunteer row per VolunteerBean: a circular avatar loaded with Glide, the name, a
 * sex icon, and phone and ID number with "无" fallbacks. It also shows a nation label looked up
 * through DicCacheUtil.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.VolunteerBean;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;

public class VolunteerAdapter extends BaseQuickAdapter<VolunteerBean, BaseViewHolder> {

    public VolunteerAdapter() {
        super(R.layout.item_volunteer, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerBean item) {
        // circleCrop crops the loaded image to a circle, and the placeholder shows until it
        // arrives; the casts only keep the chained builder typed.
        ImageView avatar = helper.getView(R.id.avatar);
        ((RequestBuilder) ((RequestBuilder) Glide.with(avatar)
                .load(ImageUtil.getUrl(item.getImgPath()))
                .circleCrop())
                .placeholder(R.mipmap.ic_default_image))
                .into(avatar);
        helper.setText(R.id.name, item.getName());
        // Only the exact string "女" picks the female icon; any other value, null included, shows
        // the male icon.
        helper.setImageResource(R.id.sex, "女".equals(item.getSex()) ?
                R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        helper.setText(R.id.phone, "联系方式：" + (TextUtils.isEmpty(item.getPhone()) ? "无" : item.getPhone()));
        helper.setText(R.id.identity, "身份证号：" + (TextUtils.isEmpty(item.getIdCard()) ? "无" : item.getIdCard()));
        // A null code is passed as an empty string, and an empty lookup result shows "未知".
        String nation = DicCacheUtil.getNation(TextUtils.isEmpty(item.getNation()) ? "" : item.getNation());
        helper.setText(R.id.nation, TextUtils.isEmpty(nation) ? "未知" : nation);
    }
}
