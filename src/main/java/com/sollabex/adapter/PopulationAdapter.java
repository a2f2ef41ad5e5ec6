/*
 * Binds person rows: a type label from the dictionary cache, the name, and contact and ID lines
 * that show 无 when empty. It also shows the nation name or 未知, a sex icon and a circular avatar.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.PopulationBean;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;

public class PopulationAdapter extends BaseQuickAdapter<PopulationBean, BaseViewHolder> {

    public PopulationAdapter() {
        // Starts with a null list, so rows are supplied later through the base adapter.
        super(R.layout.item_population, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopulationBean item) {
        helper.setText(R.id.label, DicCacheUtil.getPopulationTypeName(item.getPersonType()));
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.phone, "联系方式：" + (TextUtils.isEmpty(item.getPhone()) ? "无" : item.getPhone()));
        helper.setText(R.id.identity, "身份证号：" + (TextUtils.isEmpty(item.getCardId()) ? "无" : item.getCardId()));
        // A null or empty nation becomes "" before the lookup, and an empty lookup result shows
        // 未知.
        String nation = DicCacheUtil.getNation(TextUtils.isEmpty(item.getNation()) ? "" : item.getNation());
        helper.setText(R.id.nation, TextUtils.isEmpty(nation) ? "未知" : nation);
        // Only the exact value 女 selects the female icon; null, empty or any other value shows the
        // male icon.
        helper.setImageResource(R.id.sex, "女".equals(item.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);

        ImageView avatar = helper.getView(R.id.avatar);
        // Glide.with(avatar) ties the request to the view's lifecycle, and the placeholder shows
        // while the image loads.
        Glide.with(avatar)
                .load(ImageUtil.getUrl(item.getImgPath()))
                .circleCrop()
                .placeholder(R.mipmap.ic_default_image)
                .into(avatar);
    }
}
