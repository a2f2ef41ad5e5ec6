/*
 * Binds a person record to a row: relation tag, name, phone, ID number, sex icon and a circular
 * avatar. DicCacheUtil turns the relation code into a display name, and the tag's colour and
 * background depend on that name.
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

public class SimplePopulationAdapter extends BaseQuickAdapter<PopulationBean, BaseViewHolder> {

    public SimplePopulationAdapter() {
        super(R.layout.item_simple_population, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopulationBean item) {
        // A missing relation code is looked up as "", and an empty lookup result is shown as "未知".
        String relation = DicCacheUtil.getHouseRelationName(TextUtils.isEmpty(item.getRelationShip()) ? "" : item.getRelationShip());
        relation = TextUtils.isEmpty(relation) ? "未知" : relation;
        // Only the name "户主本人" gets the self style; every other relation, including "未知", gets the
        // other style.
        if ("户主本人".equals(relation)) {
            helper.setTextColor(R.id.relation, helper.itemView.getResources().getColor(R.color.text_color_relation_self));
            helper.setBackgroundRes(R.id.relation, R.drawable.ic_relation_self_bg);
        } else {
            helper.setTextColor(R.id.relation, helper.itemView.getResources().getColor(R.color.text_color_relation_others));
            helper.setBackgroundRes(R.id.relation, R.drawable.ic_relation_other_bg);
        }
        helper.setText(R.id.relation, relation);
        helper.setText(R.id.name, item.getName());
        // Empty phone and ID values display "无" after their label.
        helper.setText(R.id.phone, "联系方式：" + (TextUtils.isEmpty(item.getPhone()) ? "无" : item.getPhone()));
        helper.setText(R.id.identity, "身份证号：" + (!TextUtils.isEmpty(item.getCardId()) ? item.getCardId() : "无"));
        // Only "女" selects the female icon; any other value, null included, shows the male icon.
        helper.setImageResource(R.id.sex, "女".equals(item.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        ImageView avatar = helper.getView(R.id.avatar);
        // The avatar path goes through ImageUtil.getUrl first; the placeholder shows until Glide
        // finishes loading.
        Glide.with(avatar)
                .load(ImageUtil.getUrl(item.getImgPath()))
                .circleCrop()
                .placeholder(R.mipmap.ic_default_image)
                .into(avatar);
    }
}
