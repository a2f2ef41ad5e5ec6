/*
 * Shows one grid leader's profile from the GridManagerBean passed in the launch intent, then
 * fetches the name of the grid whose id was passed alongside it. setupViews fills each field from
 * the bean, replacing missing or unmapped values with placeholders. Political status is looked up
 * through DicCacheUtil, and the ISO birthday is reformatted to a plain date. The grid name arrives
 * later through GridLeaderVM's LiveData and is written into its own field when it comes back.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.sollabex.R;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.GridInfoBean;
import com.sollabex.bean.GridManagerBean;
import com.sollabex.databinding.ActivityGridLeaderBinding;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.GridLeaderVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GridLeaderDetailActivity extends Base2Activity<ActivityGridLeaderBinding, GridLeaderVM> {

    /**
     * Key for the leader bean in both the launch intent and the saved-state bundle; the grid id
     * uses the literal "extra_grid_id" in both places instead.
     */
    private static final String EXTRA_GRID_MANAGER = "manager";

    private GridManagerBean mLeader;
    private String mGridId;

    /**
     * Starts this screen with the leader and grid id as extras. A non-Activity context such as an
     * application context gets FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity
     * from outside an activity task.
     */
    public static void navigation(Context context, GridManagerBean gridManagerBean, String gridId) {
        Intent intent = new Intent(context, GridLeaderDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(EXTRA_GRID_MANAGER, gridManagerBean);
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    /**
     * Writes the current leader and grid id under the same keys the launch intent uses.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_GRID_MANAGER, mLeader);
        outState.putString("extra_grid_id", mGridId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_grid_leader;
    }

    /**
     * Sets a light-content status bar over the toolbar and colours the navigation bar to match the
     * white-on-gradient toolbar styled below.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(mBaseBinding.toolbar)
                .navigationBarColor("#0994dc")
                .init();
        mBaseBinding.toolbar.setNavigationIcon(R.mipmap.ic_actionbar_back_white);
        mBaseBinding.toolbar.setBackgroundResource(R.drawable.gradual_change);
        mBaseBinding.title.setTextColor(Color.WHITE);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        setCenterTitle("网格长信息详情");
        // Both values come from the launch intent; the bean is dereferenced straight away below,
        // so navigation must pass a non-null leader.
        mLeader = getIntent().getParcelableExtra(EXTRA_GRID_MANAGER);
        mGridId = getIntent().getStringExtra("extra_grid_id");
        Glide.with(mDataBinding.avatar)
                .load(mLeader.getHeadPortrait())
                .placeholder(R.mipmap.tx_mr)
                .circleCrop()
                .into(mDataBinding.avatar);
        mDataBinding.name.setText(mLeader.getName());
        mDataBinding.phone.setText(mLeader.getPhone());

        // The label is always shown: an empty or null value gives "职责范围：无", and otherwise the text
        // is appended after the same prefix.
        String content = mLeader.getResponsibilities();
        if (TextUtils.isEmpty(content)) {
            content = "职责范围：无";
        } else {
            content = "职责范围：" + content;
        }
        mDataBinding.responsibilities.setText(content);

        // A dictionary miss is replaced with "未知", so fillContent always gets non-empty text for
        // this field.
        String politic = DicCacheUtil.getPolitical(mLeader.getType());
        if (TextUtils.isEmpty(politic)) {
            politic = "未知";
        }
        TextViewUtil.fillContent(mDataBinding.politic, politic, "-");

        // Only the exact value "女" selects the female icon; any other value, including null, shows
        // the male icon.
        mDataBinding.sex.setImageResource("女".equals(mLeader.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);

        // Stays null when the birthday is empty or fails to parse, and is then handed to
        // fillContent with "-" as its third argument.
        String birthday=null;

        if (!TextUtils.isEmpty(mLeader.getBirthday())) {
            try {
                // The pattern expects a numeric zone offset. For example,
                // "1990-05-01T08:00:00.000+0800" parses and is then printed as "1990-05-01"; the
                // printed day follows the device's default time zone.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(mLeader.getBirthday());
                birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        TextViewUtil.fillContent(mDataBinding.birthday, birthday, "-");

        TextViewUtil.fillContent(mDataBinding.identity, mLeader.getIdCard(), "-");

        TextViewUtil.fillContent(mDataBinding.communityName, mLeader.getCommunityName(), "-");
        TextViewUtil.fillContent(mDataBinding.streetName, mLeader.getStreetName(), "-");
        TextViewUtil.fillContent(mDataBinding.post, mLeader.getPost(), "-");

        // Runs last, after every field from the bean is filled; only the grid name waits on the
        // network.
        getGridInfo(mGridId);
    }

    /**
     * The observer is attached before the request is sent and is tied to this activity's
     * lifecycle. A null result leaves the grid field as the layout set it.
     */
    private void getGridInfo(String gridId) {
        mViewModel.getGirdEvent().observe(this, new Observer<GridInfoBean>() {
            @Override
            public void onChanged(GridInfoBean gridInfoBean) {
                if (gridInfoBean != null) {
                    TextViewUtil.fillContent(mDataBinding.grid, gridInfoBean.getName(), "-");
                }
            }
        });
        mViewModel.getGridInfo(gridId);
    }
}
