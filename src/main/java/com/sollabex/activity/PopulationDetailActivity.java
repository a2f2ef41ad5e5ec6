/*
 * Shows one person's profile and the house they live in. navigation packs a PopulationBean as the
 * "extra_data" parcelable; setupViews reads it back and finishes at once when it is missing.
 * Otherwise the personal fields are rendered straight from the bean, and HouseVM is asked for the
 * person's houses. When the LiveData reports them, the household fields are filled from the first
 * house. The bean is also written to saved instance state under the same key.
 */
package com.sollabex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.sollabex.R;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.HouseBean;
import com.sollabex.bean.PopulationBean;
import com.sollabex.databinding.ActivityPopulationDetailBinding;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.HouseVM;

import java.util.List;

public class PopulationDetailActivity extends Base2Activity<ActivityPopulationDetailBinding, HouseVM> {

    private PopulationBean mPopulationBean;

    /**
     * 打开实有人员详情页
     */
    public static void navigation(Context context, PopulationBean bean) {
        Intent intent = new Intent(context, PopulationDetailActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_data", bean);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mPopulationBean = getIntent().getParcelableExtra("extra_data");
        // Returning right after finish() keeps the rendering code below from dereferencing a null
        // bean.
        if (mPopulationBean == null) {
            finish();
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        mBaseBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.bg_color_blue));
        mBaseBinding.toolbar.setNavigationIcon(R.mipmap.ic_actionbar_back_white);
        updatePopulationView(mPopulationBean);
        getHouseDetailByPersonId(mPopulationBean.getId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra_data", mPopulationBean);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBaseBinding.toolbar).statusBarColor(R.color.bg_color_blue).init();
    }

    /**
     * 渲染人员信息
     *
     * @param bean 人员信息
     */
    @SuppressLint("SetTextI18n")
    private void updatePopulationView(PopulationBean bean) {
        String url = ImageUtil.getUrl(bean.getImgPath());
        // Circle-cropped avatar, with ic_default_image shown while the image loads.
        Glide.with(this).load(url).circleCrop().placeholder(R.mipmap.ic_default_image).into(mDataBinding.avatar);
        String label = DicCacheUtil.getPopulationTypeName(bean.getPersonType());
        mDataBinding.label.setText(label);
        mDataBinding.name.setText(bean.getName());
        // Only the exact value "女" selects the female icon; any other value, including null, shows
        // the male icon.
        mDataBinding.sex.setImageResource("女".equals(bean.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        String nation = bean.getNation();
        // Null is turned into an empty string so the dictionary lookup always receives a String;
        // an empty lookup result is then shown as "未知".
        if (TextUtils.isEmpty(nation)) {
            nation = "";
        }
        nation = DicCacheUtil.getNation(nation);
        if (TextUtils.isEmpty(nation)) {
            nation = "未知";
        }
        mDataBinding.nation.setText(nation);
        String phone = bean.getPhone();
        // An empty or null phone number is shown as "无" after its prefix, and the ID number below
        // gets the same treatment.
        phone = TextUtils.isEmpty(phone) ? "无" : bean.getPhone();
        mDataBinding.phone.setText("联系方式：" + phone);
        String cardId = bean.getCardId();
        cardId = TextUtils.isEmpty(cardId) ? "无" : bean.getCardId();
        mDataBinding.identity.setText("身份证号：" + cardId);
        TextViewUtil.fillContent(mDataBinding.permanent, bean.getResidentGrid(), "-");
        String politic = DicCacheUtil.getPolitical(bean.getPoliticalFace());
        // An unmapped political status becomes "未知" before fillContent sees it.
        politic = TextUtils.isEmpty(politic) ? "未知" : politic;
        TextViewUtil.fillContent(mDataBinding.politic, politic, "-");
        TextViewUtil.fillContent(mDataBinding.grid, bean.getOwnedGrid(), "-");
    }

    /**
     * 根据人员id获取所住房屋
     *
     * @param pid 人员id
     */
    private void getHouseDetailByPersonId(String pid) {
        // The observer is registered before getHouseDetailByPid fires the request, and it is bound
        // to this activity's lifecycle.
        mViewModel.getPersonHouseListEvent().observe(this, new Observer<List<HouseBean>>() {
            @Override
            public void onChanged(List<HouseBean> houseBeans) {
                // Only the first house is shown; a null or empty list leaves the household fields
                // as laid out.
                HouseBean bean = houseBeans != null && !houseBeans.isEmpty() ? houseBeans.get(0) : null;
                if (bean == null) {
                    return;
                }
                // 渲染户主
                TextViewUtil.fillContent(mDataBinding.master, bean.getHostName(), "-");
                // 户号
                TextViewUtil.fillContent(mDataBinding.house, bean.getHouseName(), "-");
                // 房屋地址
                TextViewUtil.fillContent(mDataBinding.address, bean.getHouseAddress(), "-");
                // 与户主关系
                String relation = bean.getRelationship();
                relation = DicCacheUtil.getHouseRelationName(relation);
                // The relationship code is mapped through the dictionary cache, and "未知" is used
                // when no name is found.
                relation = TextUtils.isEmpty(relation) ? "未知" : relation;
                TextViewUtil.fillContent(mDataBinding.relation, relation, "-");
            }
        });
        mViewModel.getHouseDetailByPid(pid);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_population_detail;
    }
}
