/*
 * Shows one household registration record and the other registrations linked to it. navigation
 * passes a ResidentBean as the "extra_data" parcelable, and setupViews finishes when it is absent.
 * Otherwise it renders the bean at once and asks ResidentVM for the full record by id. When the
 * fetched record arrives, it fills the house field and re-renders the shared fields from the fresh
 * data. If the record carries other residents, their list is built as well.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sollabex.R;
import com.sollabex.adapter.SimpleResidentAdapter;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.ResidentBean;
import com.sollabex.databinding.ActivityResidentDetailBinding;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.ResidentVM;

import java.util.List;

public class ResidentDetailActivity extends Base2Activity<ActivityResidentDetailBinding, ResidentVM> {

    private SimpleResidentAdapter mAdapter;
    private ResidentBean mResident;

    /**
     * 打开户籍详情页
     */
    public static void navigation(Context context, ResidentBean bean) {
        Intent intent = new Intent(context, ResidentDetailActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start this page.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_data", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bean is stored under the same key the intent uses.
        outState.putParcelable("extra_data", mResident);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mResident = getIntent().getParcelableExtra("extra_data");
        // Without the bean there is no id to query, so the page closes before touching any view.
        if (mResident == null) {
            finish();
            return;
        }
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(android.R.color.white).init();
        mBaseBinding.toolbar.setBackgroundColor(Color.WHITE);
        setCenterTitle("户籍详情");
        // The passed bean fills the header right away; the fetched record overwrites the same
        // fields later.
        updateResident(mResident);
        getResidentDetail(mResident.getId());
    }

    /**
     * 查户籍详情接口
     *
     * @param id 户籍id
     */
    private void getResidentDetail(String id) {
        // The observer is registered against this activity's lifecycle before getResidentDetail
        // sends the request.
        mViewModel.getResidentDetailEvent().observe(this, new Observer<ResidentBean>() {
            @Override
            public void onChanged(ResidentBean bean) {
                // A null result leaves the initial render from the passed bean in place.
                if (bean != null) {
                    TextViewUtil.fillContent(mDataBinding.house, bean.getOwnedHouseid(), "-");
                    updateResident(bean);
                    List<ResidentBean> residents = bean.getOtherResidents();
                    // With no other residents, the RecyclerView is never given an adapter.
                    if (residents == null || residents.isEmpty()) {
                        return;
                    }
                    updateOtherResident(residents);
                }

            }
        });
        mViewModel.getResidentDetail(id);
    }

    /**
     * 户籍信息展示
     */
    private void updateResident(ResidentBean bean) {
        TextViewUtil.fillContent(mDataBinding.number, bean.getAccNumber(), "-");
        String type = DicCacheUtil.getResidentTypeName(bean.getAccType());
        TextViewUtil.fillContent(mDataBinding.type, type, "-");
        TextViewUtil.fillContent(mDataBinding.master, bean.getAccName(), "-");
        TextViewUtil.fillContent(mDataBinding.identity, bean.getCardId(), "-");
    }

    /**
     * 其他户籍展示
     *
     * @param residents 其他户籍列表
     */
    private void updateOtherResident(List<ResidentBean> residents) {
        // A new layout manager and adapter are created each time a result with residents arrives,
        // replacing any earlier ones.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mDataBinding.rv.setLayoutManager(lm);
        mAdapter = new SimpleResidentAdapter();
        mAdapter.replaceData(residents);
        mDataBinding.rv.setAdapter(mAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_resident_detail;
    }
}
