/*
 * Shows one volunteer's profile and activity history. navigation puts the VolunteerBean into the
 * launch intent. setupViews renders that bean right away, then asks VolunteerVM for the full
 * record. When the record arrives with a non-empty history list, the profile is redrawn and the
 * list filled. Tapping a history row opens ActiveHistoryDetailActivity for that item.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.sollabex.R;
import com.sollabex.adapter.ActiveHistoryAdapter;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.ActiveHistoryBean;
import com.sollabex.bean.VolunteerBean;
import com.sollabex.databinding.ActivityVolunteerDetailBinding;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.VolunteerVM;

import java.util.List;

public class VolunteerDetailActivity extends Base2Activity<ActivityVolunteerDetailBinding, VolunteerVM> {

    /**
     * Bean from the launch intent; setupViews finishes the screen when it is missing, so later
     * code can assume it is set.
     */
    private VolunteerBean mVolunteer;

    private ActiveHistoryAdapter mAdapter;

    public static void navigation(Context context, VolunteerBean data) {
        Intent intent = new Intent(context, VolunteerDetailActivity.class);
        // Starting an activity from a non-activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the launch extra.
        outState.putParcelable("extra_data", mVolunteer);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_volunteer_detail;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        mVolunteer = getIntent().getParcelableExtra("extra_data");
        // Without the bean there is nothing to show; returning keeps the rest of setup from
        // dereferencing null.
        if (mVolunteer == null) {
            finish();
            return;
        }

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        mBaseBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.bg_color_blue));
        mBaseBinding.toolbar.setNavigationIcon(R.mipmap.ic_actionbar_back_white);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mDataBinding.rv.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.ic_list_divider));
        mDataBinding.rv.addItemDecoration(divider);

        // The data passed in is rendered first, so the screen is filled before the network reply
        // arrives and possibly replaces it.
        updateVolunteer(mVolunteer);
        getVolunteerDetail(mVolunteer.getId());
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mBaseBinding.toolbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.bg_color_blue)
                .init();
    }

    private void updateVolunteer(VolunteerBean volunteer) {
        Glide.with(this)
                .load(ImageUtil.getUrl(volunteer.getImgPath()))
                .circleCrop()
                .placeholder(R.mipmap.ic_default_image)
                .into(mDataBinding.avatar);
        mDataBinding.name.setText(volunteer.getName());
        // Only the exact value "女" picks the female icon; null, empty or any other value shows the
        // male one.
        boolean isFemale = "女".equals(volunteer.getSex());
        mDataBinding.sex.setImageResource(isFemale ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        //民族代码转换
        String nationUsedBefore = TextUtils.isEmpty(volunteer.getNation()) ? "" : volunteer.getNation();
        // A null or empty nation becomes an empty code before the dictionary lookup, and "未知" is
        // passed to fillText as the fallback text.
        String nationName = DicCacheUtil.getNation(nationUsedBefore);
        TextViewUtil.fillText(mDataBinding.nation, nationName, "未知");

        String phone = TextUtils.isEmpty(volunteer.getPhone()) ? "无" : volunteer.getPhone();
        mDataBinding.phone.setText("联系方式：" + phone);
        String idCard = TextUtils.isEmpty(volunteer.getIdCard()) ? "无" : volunteer.getIdCard();
        mDataBinding.identity.setText("身份证号：" + idCard);
        TextViewUtil.fillContent(mDataBinding.grid, volunteer.getHouseGridName(), "-");
        TextViewUtil.fillContent(mDataBinding.usedName, volunteer.getNameUsedBefore(), "-");
        TextViewUtil.fillContent(mDataBinding.partyMember, volunteer.getIsPartyMember(), "-");
        TextViewUtil.fillContent(mDataBinding.marriage, volunteer.getMaritalStatus(), "-");
        TextViewUtil.fillContent(mDataBinding.religion, volunteer.getReligiousBelief(), "无");
        TextViewUtil.fillContent(mDataBinding.birthPlace, volunteer.getNativePlace(), "-");
        TextViewUtil.fillContent(mDataBinding.education, volunteer.getEducation(), "-");
        TextViewUtil.fillContent(mDataBinding.workPlace, volunteer.getWorkAddress(), "-");
        TextViewUtil.fillContent(mDataBinding.livePlace, volunteer.getHomeAddress(), "-");
        // Keeps only the part before the first space, so a value holding a date and a time shows
        // just the date.
        String time = volunteer.getApplicationTime();
        if (!TextUtils.isEmpty(time)) {
            time = time.split(" ")[0];
        }
        TextViewUtil.fillContent(mDataBinding.joinTime, time, "-");
        String state;
        // Only "2" and "1" map to a decided label; anything else, null included, shows as under
        // review.
        if ("2".equals(volunteer.getState())) {
            state = "未通过";
        } else if ("1".equals(volunteer.getState())) {
            state = "已通过";
        } else {
            state = "审核中";
        }
        TextViewUtil.fillContent(mDataBinding.status, state, null);
    }

    private void getVolunteerDetail(String id) {
        // Observes with this activity as lifecycle owner, and is registered before the request is
        // started.
        mViewModel.getVolunteerDetailEvent().observe(this, new Observer<VolunteerBean>() {
            @Override
            public void onChanged(VolunteerBean volunteer) {
                List<ActiveHistoryBean> list = volunteer == null ? null : volunteer.getActiveHistoryList();
                // A reply with no history leaves the screen as first drawn; the profile is not
                // refreshed either.
                if (list == null || list.isEmpty()) {
                    return;
                }

                updateVolunteer(volunteer);
                updateActiveHistory(list);
            }
        });

        mViewModel.getVolunteerDetail(id);
    }

    private void updateActiveHistory(List<ActiveHistoryBean> data) {
        // The adapter is created and attached only once; later calls just swap in the new data.
        if (mAdapter == null) {
            mAdapter = new ActiveHistoryAdapter();
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read from the adapter at click time, so it matches the data last
                    // passed to replaceData.
                    ActiveHistoryDetailActivity.navigation(VolunteerDetailActivity.this, mAdapter.getItem(position));
                }
            });
            mDataBinding.rv.setAdapter(mAdapter);
        }
        mAdapter.replaceData(data);
    }

}
