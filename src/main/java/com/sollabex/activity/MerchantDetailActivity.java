/*
 * Shows one merchant's details from a MerchantBean passed as a Parcelable under "extra_data".
 * navigation builds that Intent, setupViews reads it back and fills the bound views, and a missing
 * extra closes the screen.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.sollabex.R;
import com.sollabex.base.BaseDetailActivity;
import com.sollabex.bean.MerchantBean;
import com.sollabex.databinding.ActivityMerchantDetailBinding;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.EmptyVM;

public class MerchantDetailActivity extends BaseDetailActivity<ActivityMerchantDetailBinding, EmptyVM> {

    private MerchantBean mMerchant;

    /**
     * Writes the current merchant into the saved state under the same "extra_data" key that the
     * launching Intent uses.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra_data", mMerchant);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected Toolbar getToolbar() {
        return mDataBinding.toolbar;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Finishing and returning on null keeps updateMerchant from dereferencing a missing bean.
        mMerchant = getIntent().getParcelableExtra("extra_data");
        if (mMerchant == null) {
            finish();
            return;
        }
        updateMerchant(mMerchant);
    }

    private void updateMerchant(MerchantBean item) {
        // The placeholder shows until the image loads. The URL comes from the head-portrait field
        // through ImageUtil, and the image is center-cropped into the avatar view.
        Glide.with(this).load(ImageUtil.getUrl(item.getHeadPortrait())).centerCrop().placeholder(R.mipmap.ic_default_image).into(mDataBinding.avatar);
        mDataBinding.name.setText(item.getMerchantName());
        // The sort code is turned into a display name through DicCacheUtil rather than shown raw.
        String type = DicCacheUtil.getMerchantTypeName(item.getMerchantSort());
        mDataBinding.type.setText("企业类别：" + type);
        mDataBinding.address.setText("企业地址：" + item.getMerchantAddress());
        // The three legal-person fields pass "-" and the scope and house fields pass "无" as the
        // last argument to TextViewUtil.
        TextViewUtil.fillContent(mDataBinding.masterName, item.getLegalEntity(), "-");
        TextViewUtil.fillContent(mDataBinding.identity, item.getLegalId(), "-");
        TextViewUtil.fillContent(mDataBinding.phone, item.getLegalPhone(), "-");
        TextViewUtil.fillText(mDataBinding.scope, item.getBusinessScope(), "无");
        TextViewUtil.fillText(mDataBinding.house, item.getHouseName(), "无");
    }

    public static void navigation(Context context, MerchantBean item) {
        Intent intent = new Intent(context, MerchantDetailActivity.class);
        // Starting an activity from a non-Activity context, such as the application or a service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_data", item);
        context.startActivity(intent);
    }
}
