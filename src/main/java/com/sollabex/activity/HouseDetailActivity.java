/*
 * Shows one house's details and its residents. The screen first renders the HouseBean passed in
 * the intent. It then makes two HouseVM requests: one for the house detail and one for the people
 * living there. The detail response redraws the basic fields through the same updateHouseInfo and
 * adds the householder section. The population list is sorted by relationship-to-householder text
 * before it is shown.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sollabex.R;
import com.sollabex.adapter.SimplePopulationAdapter;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.HouseBean;
import com.sollabex.bean.PopulationBean;
import com.sollabex.databinding.ActivityHouseDetailBinding;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.HouseVM;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HouseDetailActivity extends Base2Activity<ActivityHouseDetailBinding, HouseVM> {

    /**
     * Recreated on every population result rather than updated in place.
     */
    private SimplePopulationAdapter mAdapter;
    private HouseBean mHouse;

    /**
     * Opens the detail screen for a house bean; adds FLAG_ACTIVITY_NEW_TASK when the context is
     * not an Activity.
     */
    public static void navigation(Context context, HouseBean bean) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("extra_data", bean);
        context.startActivity(intent);
    }

    /**
     * Stores the house under the same "extra_data" key the launch intent uses.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra_data", mHouse);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_detail;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Without a house there is no id to request with, so the screen closes and returns before
        // any field or request touches mHouse.
        mHouse = getIntent().getParcelableExtra("extra_data");
        if (mHouse == null) {
            finish();
            return;
        }
        // Clears the toolbar title; the house name is shown in the layout's name field instead.
        setCenterTitle("");

        // Renders the passed bean at once so fields are filled before the network answers; the
        // detail response later overwrites them.
        updateHouseInfo(mHouse);
        getHousePopulationList(mHouse.getId());
        getHouseDetail(mHouse.getId());
    }

    private void updateHouseInfo(HouseBean bean) {
        mDataBinding.name.setText(bean.getHouseName());
        String statusText = DicCacheUtil.getHouseTypeName(bean.getHouseType());
        mDataBinding.status.setText("住房情况：" + statusText);
        mDataBinding.grid.setText("所属网格：" + bean.getHouseGrid());

        TextViewUtil.fillContent(mDataBinding.houseNumber, bean.getDoorNumber(), "-");
        TextViewUtil.fillContent(mDataBinding.floor, bean.getFloor(), "-");
        TextViewUtil.fillContent(mDataBinding.address, bean.getHouseAddress(), "-");

        // Appends the square-metre unit only when a value exists, so "85.5" becomes "85.5㎡" and an
        // empty or null area becomes "-".
        String areaText = null;
        if (TextUtils.isEmpty(bean.getArea())) {
            areaText = "-";
        } else {
            areaText = bean.getArea() + "㎡";
        }
        mDataBinding.area.setContent(areaText);

        // Layout and property right both fall back to "未知" when the dictionary has no name for the
        // stored code.
        String layout = DicCacheUtil.getHouseLayout(bean.getHouseForm());
        if (TextUtils.isEmpty(layout)) {
            layout = "未知";
        }
        TextViewUtil.fillContent(mDataBinding.layout, layout, "-");

        String right = DicCacheUtil.getHouseProperty(bean.getHouseProperty());
        if (TextUtils.isEmpty(right)) {
            right = "未知";
        }
        TextViewUtil.fillContent(mDataBinding.propertyRight, right, "-");
    }

    /**
     * Attaches the detail observer before the request; a null detail leaves the screen showing the
     * data from the intent.
     */
    private void getHouseDetail(String houseId) {
        mViewModel.getHouseDetailEvent().observe(this, new Observer<HouseBean>() {
            @Override
            public void onChanged(HouseBean bean) {
                if (bean == null) {
                    return;
                }
                updateHouseInfo(bean);
                // Shows "是" when an account relation is present and "否" otherwise; the text is
                // never empty, so no fallback is passed.
                TextViewUtil.fillContent(mDataBinding.settle, TextUtils.isEmpty(bean.getAccRelation()) ? "否" : "是", null);
                TextViewUtil.fillContent(mDataBinding.number, bean.getAccNumber(), "-");
                // The type is looked up only when a code exists. A code with no dictionary name
                // shows "未知", and a missing code shows "-".
                if (!TextUtils.isEmpty(bean.getAccType())) {
                    String type = DicCacheUtil.getResidentTypeName(bean.getAccType());
                    if (TextUtils.isEmpty(type)) {
                        type = "未知";
                    }
                    TextViewUtil.fillContent(mDataBinding.type, type, "-");
                } else {
                    mDataBinding.type.setContent("-");
                }
                TextViewUtil.fillContent(mDataBinding.master, bean.getAccName(), "-");
                TextViewUtil.fillContent(mDataBinding.identity, bean.getAccCard(), "-");
            }
        });
        mViewModel.getHouseDetail(houseId);
    }

    private void getHousePopulationList(String houseId) {
        mViewModel.getHousePopulationListEvent().observe(this, new Observer<List<PopulationBean>>() {
            @Override
            public void onChanged(List<PopulationBean> beans) {
                // A null or empty list does nothing, so the recycler keeps whatever it last
                // showed, or stays empty.
                if (beans == null || beans.isEmpty()) {
                } else {
                    // 按照与户主关系排序
                    Collections.sort(beans, new Comparator<PopulationBean>() {
                        @Override
                        public int compare(PopulationBean populationBean, PopulationBean t1) {
                            // Null or empty relationships become "" and so sort first. The rest
                            // sort by String.compareTo, character code by character code, not by
                            // any family order.
                            String str1 = TextUtils.isEmpty(populationBean.getRelationShip()) ? "" : populationBean.getRelationShip();
                            String str2 = TextUtils.isEmpty(t1.getRelationShip()) ? "" : t1.getRelationShip();
                            return str1.compareTo(str2);
                        }
                    });
                    updatePopulation(beans);
                }
            }
        });
        mViewModel.getPopulationListByHouseId(houseId);
    }

    /**
     * Builds a fresh layout manager and adapter for each sorted list and attaches the adapter
     * after its data is set.
     */
    private void updatePopulation(List<PopulationBean> beans) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mDataBinding.rv.setLayoutManager(layoutManager);
        mAdapter = new SimplePopulationAdapter();
        mAdapter.replaceData(beans);
        mDataBinding.rv.setAdapter(mAdapter);
    }
}
