/*
 * Shows one organization's details from a parcelable passed in the launching intent, then refines
 * the view with two view-model lookups. setupViews first fills every field from the passed object.
 * It then registers observers and sends the detail request, which only rewrites the grid line, and
 * the member request, which fills the grid principal's name using the police principal account.
 * Empty values are shown as "-".
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.sollabex.R;
import com.sollabex.base.BaseDetailActivity;
import com.sollabex.bean.GridManagerBean;
import com.sollabex.bean.OrganizationBean;
import com.sollabex.databinding.ActivityOrganizationDetailBinding;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.OrganizationVM;

/**
 * 实有组织详情页面
 *
 */
public class OrganizationDetailActivity extends BaseDetailActivity<ActivityOrganizationDetailBinding, OrganizationVM> {

    /**
     * Organization read from the intent. On state save it is stored under the same "extra_data"
     * key.
     */
    private OrganizationBean mOrganization;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context, so the flag is added only in that case.
     */
    public static void navigation(Context context, OrganizationBean organization) {
        Intent intent = new Intent(context, OrganizationDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_data", organization);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra_data", mOrganization);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_organization_detail;
    }

    @Override
    protected Toolbar getToolbar() {
        return mDataBinding.toolbar;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // If the extras hold no organization, the screen finishes before any view-model call.
        mOrganization = getIntent().getParcelableExtra("extra_data");
        if (mOrganization == null) {
            finish();
            return;
        }
        updateOrganization(mOrganization);
        getOrganizationDetail(mOrganization.getId());
        getGridMember(mOrganization.getPolicePrincipal());
    }

    public void updateOrganization(OrganizationBean value) {
        Glide.with(this)
                .load(ImageUtil.getUrl(value.getHeadPortrait()))
                .centerCrop()
                .placeholder(R.mipmap.ic_default_image)
                .into(mDataBinding.avatar);
        mDataBinding.name.setText(value.getName());
        /*组织类型*/
        String typeName = DicCacheUtil.getOrganizationTypeName(value.getType());
        mDataBinding.type.setText("组织类别：" + typeName);
        /*所属网格*/
        String gridsName = TextUtils.isEmpty(value.getGridsName()) ? "-" : value.getGridsName();
        mDataBinding.grid.setText("所属网格：" + gridsName);
        /*法人姓名*/
        TextViewUtil.fillContent(mDataBinding.legal, value.getLegalPerson(), "-");
        /*组织代码*/
        TextViewUtil.fillContent(mDataBinding.number, value.getOrgCode(), "-");
        /*法人身份证号*/
        TextViewUtil.fillContent(mDataBinding.legalIdentity, value.getLegalCard(), "-");
        /*法人电话*/
        TextViewUtil.fillContent(mDataBinding.legalPhone, value.getLegalPhone(), "-");
        /*负责人姓名*/
        TextViewUtil.fillContent(mDataBinding.masterName, value.getPrincipalName(), "-");
        /*负责人电话*/
        TextViewUtil.fillContent(mDataBinding.masterPhone, value.getPrincipalPhone(), "-");
        /*网格责任人电话*/
        TextViewUtil.fillContent(mDataBinding.securityMasterPhone, value.getPolicePrincipalPhone(), "-");
        /*地址*/
        TextViewUtil.fillContent(mDataBinding.address, value.getAddress(), "-");
    }

    private void getOrganizationDetail(String id) {
        // The observer is attached before the request is sent. Of the fetched detail, only the
        // grid name is applied over the values shown from the intent.
        mViewModel.getOrganizationDetailEvent().observe(this, new Observer<OrganizationBean>() {
            @Override
            public void onChanged(OrganizationBean bean) {
                /*所属网格*/
                String gridsName = TextUtils.isEmpty(bean.getGridsName()) ? "-" : bean.getGridsName();
                mDataBinding.grid.setText("所属网格：" + gridsName);

            }
        });
        mViewModel.getOrganizationDetail(id);
    }

    private void getGridMember(String fromAccount) {
        // The grid principal's name comes only from this lookup by account; the principal's phone
        // was already set from the intent object.
        mViewModel.getGridMemberEvent().observe(this, new Observer<GridManagerBean>() {
            @Override
            public void onChanged(GridManagerBean bean) {
                TextViewUtil.fillContent(mDataBinding.securityMasterName, bean.getName(), "-");//网格责任人姓名
            }
        });
       mViewModel.getGridMember(fromAccount);

    }

}
