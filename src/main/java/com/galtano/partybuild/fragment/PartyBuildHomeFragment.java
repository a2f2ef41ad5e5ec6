/*
 * Shows the party-building home screen: the member's profile header, a short list of work-open
 * items and a set of entry points to other screens. The profile is fetched whenever the fragment
 * becomes visible or is unhidden. The list is fetched once in init. A pull-to-refresh fetches both
 * again. Each network callback parses its JSON with Gson into a PartyResultBean wrapper and checks
 * isAdded before touching views. The last profile that loaded stays in mBaseInfoBean; the record
 * entry reads its status to pick a screen, and the two web entries fetch a URL before opening
 * PartyWebViewActivity.
 */
package com.galtano.partybuild.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.activity.PartyApplyIntoActivity;
import com.galtano.partybuild.activity.PartyCostRecordActivity;
import com.galtano.partybuild.activity.PartyHuodongActivity;
import com.galtano.partybuild.activity.PartyMyRecordActivity;
import com.galtano.partybuild.activity.PartyStudyCenterActivity;
import com.galtano.partybuild.activity.PartyThreeMeetingActivity;
import com.galtano.partybuild.activity.PartyWebViewActivity;
import com.galtano.partybuild.activity.PartyWorkOpenActivity;
import com.galtano.partybuild.bean.PartyPageBean;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.bean.PartyUrlDataBean;
import com.galtano.partybuild.bean.PartyUserBaseInfoBean;
import com.galtano.partybuild.bean.PartyWorkOpenBean;
import com.galtano.partybuild.repository.PartyUserInfoManager;
import com.galtano.partybuild.utils.DateUtils;
import com.galtano.partybuild.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.xutils.common.util.LogUtil;

public class PartyBuildHomeFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_community_branch)
    TextView tv_community_branch;
    @BindView(R.id.tv_party_work_open_more)
    View tv_party_work_open_more;
    @BindView(R.id.ll_party_work_open)
    View ll_party_work_open;
    @BindView(R.id.ll_disable_cover)
    View ll_disable_cover;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Raw-typed adapter whose rows are cast to PartyWorkOpenBean, since updatePartyWorkList is the
     * only place that gives it data.
     */
    BaseQuickAdapter mAdapter;

    /**
     * Stays null until the first profile response with non-null data. The error paths use it to
     * decide whether to show a toast, and the record entry ignores taps while it is null.
     */
    PartyUserBaseInfoBean mBaseInfoBean;

    @Override
    protected void init() {
        // Each row shows the item's title and its createTime formatted by DateUtils.
        mAdapter = new BaseQuickAdapter(R.layout.item_view_party_build_home) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                PartyWorkOpenBean bean = (PartyWorkOpenBean) item;
                TextView tv_party_work_content = holder.getView(R.id.tv_party_work_content);
                tv_party_work_content.setText(bean.title);
                TextView tv_party_work_time = holder.getView(R.id.tv_party_work_time);
                tv_party_work_time.setText(DateUtils.formatTime(bean.createTime));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PartyWorkOpenBean bean = (PartyWorkOpenBean) mAdapter.getData().get(position);
            Intent intent = new Intent(mActivity, PartyWebViewActivity.class);
            // The item id and the WORK_OPEN type travel with a fixed URL; how they are combined is
            // left to PartyWebViewActivity.
            intent.putExtra("webview_id", bean.id);
            intent.putExtra("webview_type", PartyWebViewActivity.WEB_TYPE_WORK_OPEN);
            intent.putExtra("webview_url", "https://community.example/server/party/app/party/partywork/&id&");
            startActivity(intent);
        });
        recyclerView.setAdapter(mAdapter);

        // Only the list is fetched here. The profile arrives through setUserVisibleHint or
        // onHiddenChanged, so the header is empty until one of them fires.
        requestPartyWorkOpenData();

        // Only pull-down refresh is offered, because the list is a fixed short preview rather than
        // a paged feed.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Only the profile callbacks call finishRefresh. The spinner can therefore close while the
        // list request is still pending.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestBaseInfoData();
            requestPartyWorkOpenData();
        });
    }

    /**
     * Covers hosts that switch pages with a visibility hint, while onHiddenChanged covers
     * show/hide transactions. Both can fire, so the profile may be requested more than once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            requestBaseInfoData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestBaseInfoData();
        }
    }

    private void requestBaseInfoData() {
        HttpUtil.getPartyUserInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("getPartUserInfo: result = " + result);
                // Drops the response once the fragment is no longer attached to its activity, so
                // nothing is drawn into a screen that has gone.
                if (!isAdded()) return;
                PartyResultBean<PartyUserBaseInfoBean> bean = new Gson().fromJson(result, new TypeToken<PartyResultBean<PartyUserBaseInfoBean>>() {
                }.getType());
                if (bean.data != null) {
                    updateUserInfo(bean.data);
                } else {
                    // The toast appears only when no profile has been shown yet. A later failed
                    // reload keeps the older header on screen without a message.
                    if (mBaseInfoBean == null) {
                        MyToast.showTestToast("获取信息失败");
                    }
                }
                // Called on both success and failure so the refresh spinner always stops after a
                // profile request.
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("getPartUserInfo: error = " + error);
                if (!isAdded()) return;
                if (mBaseInfoBean == null) {
                    MyToast.showTestToast("获取信息失败");
                }
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    private void requestPartyWorkOpenData() {
        // Requests the work list with the fixed arguments 1 and 3, and the adapter shows whatever
        // records come back.
        HttpUtil.getPartyWorkList(1, 3, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("getPartyWorkList: result = " + result);
                if (!isAdded()) return;
                PartyResultBean<PartyPageBean<PartyWorkOpenBean>> bean = new Gson().fromJson(result, new TypeToken<PartyResultBean<PartyPageBean<PartyWorkOpenBean>>>() {
                }.getType());
                updatePartyWorkList(bean.data);
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("getPartyWorkList: error = " + error);
                // A failed load leaves the section and its rows as they were.
                if (!isAdded()) return;
            }
        });
    }

    private void updatePartyWorkList(PartyPageBean<PartyWorkOpenBean> data) {
        // The whole section is hidden when the page is missing or holds no records, rather than
        // showing an empty list.
        if (data == null || data.records == null || data.records.isEmpty()) {
            ll_party_work_open.setVisibility(View.GONE);
        } else {
            ll_party_work_open.setVisibility(View.VISIBLE);
            // setNewData replaces the previous rows, so a refresh never appends duplicates.
            mAdapter.setNewData(data.records);
        }
    }

    private void updateUserInfo(PartyUserBaseInfoBean bean) {
        // A null or empty name shows the cover view. The cover is bound to onClick, but no case in
        // onClick matches its id, so taps on it do nothing.
        if (TextUtils.isEmpty(bean.name)) {
            ll_disable_cover.setVisibility(View.VISIBLE);
        } else {
            ll_disable_cover.setVisibility(View.GONE);
        }
        // Stored before any view is touched, and also handed to PartyUserInfoManager.saveUserInfo.
        mBaseInfoBean = bean;
        PartyUserInfoManager.saveUserInfo(bean);
        // If the image fails to load, Glide shows the default header icon instead.
        Glide.with(mActivity).load(bean.headSculpture).error(R.mipmap.party_default_header_icon).into(iv_avatar);
        tv_name.setText(bean.name);
        // Only gender 1 gets the male icon. Any other value, such as 0 or 2, falls to the female
        // icon.
        if (bean.gender == 1) {
            iv_sex.setImageResource(R.mipmap.party_sex_male_icon);
        } else {
            iv_sex.setImageResource(R.mipmap.party_sex_female_icon);
        }
        tv_community_branch.setText(bean.partyBranchName);
    }

    @OnClick({R.id.tv_party_work_open_more, R.id.ll_party_record_my, R.id.ll_party_cost, R.id.ll_party_group,
            R.id.ll_fun_party_model, R.id.ll_fun_party_study_center, R.id.ll_fun_party_three_meeting, R.id.ll_fun_party_two_study,
            R.id.ll_disable_cover})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_party_work_open_more:
                Intent intent = new Intent(mActivity, PartyWorkOpenActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_party_record_my:
                // Taps are ignored silently until a profile has loaded.
                if (mBaseInfoBean == null) return;
                // Status picks the action. 1 and 7 open the record, 3 and 5 show a pending toast,
                // and 2 opens the apply form. 4 and 6 show the rejection reason with a retry
                // button.
                switch (mBaseInfoBean.status) {
                    case 1:
                    case 7:
                        startActivity(new Intent(mActivity, PartyMyRecordActivity.class));
                        break;
                    case 3:
                    case 5:
                        MyToast.showToast("后台审核中...");
                        break;
                    case 2:
                        startActivity(new Intent(mActivity, PartyApplyIntoActivity.class));
                        break;
                    // Status 4 retries through PartyApplyIntoActivity, while status 6 below
                    // retries through PartyMyRecordActivity.
                    case 4:
                        new AlertDialog.Builder(mActivity)
                                .setTitle("申请被驳回")
                                .setMessage(mBaseInfoBean.reject)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("再次申请", (dialog, which) -> {
                                    startActivity(new Intent(mActivity, PartyApplyIntoActivity.class));
                                }).show();
                        break;
                    case 6:
                        new AlertDialog.Builder(mActivity)
                                .setTitle("申请被驳回")
                                .setMessage(mBaseInfoBean.reject)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("再次申请", (dialog, which) -> {
                                    startActivity(new Intent(mActivity, PartyMyRecordActivity.class));
                                }).show();
                        break;
                    // Any status not listed above produces a toast that includes the raw number,
                    // e.g. status 9.
                    default:
                        MyToast.showToast("状态错误: " + mBaseInfoBean.status);
                }
                break;
            case R.id.ll_party_cost:
                startActivity(new Intent(mActivity, PartyCostRecordActivity.class));
                break;
            case R.id.ll_party_group:
                startActivity(new Intent(mActivity, PartyHuodongActivity.class));
                break;
            case R.id.ll_fun_party_study_center:
                startActivity(new Intent(mActivity, PartyStudyCenterActivity.class));
                break;
            case R.id.ll_fun_party_three_meeting:
                startActivity(new Intent(mActivity, PartyThreeMeetingActivity.class));
                break;
            case R.id.ll_fun_party_model:
                // The URL is fetched on each tap; handlerUrlData opens nothing once the fragment
                // has left.
                HttpUtil.postPartyModelXuanSuUrl(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        handlerUrlData(result);
                    }

                    @Override
                    public void onFailure(String error) {
                        MyToast.showToast("获取数据失败");
                    }
                });
                break;
            case R.id.ll_fun_party_two_study:
                // Same flow as the model entry, only fetched from a different endpoint; both
                // responses go through handlerUrlData.
                HttpUtil.postPartyTwoStudyOneDoUrl(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        handlerUrlData(result);
                    }

                    @Override
                    public void onFailure(String error) {
                        MyToast.showToast("获取数据失败");
                    }
                });
                break;
        }
    }

    /**
     * Opens the web view only when data exists and both siteUrl and siteName are non-empty. For
     * example, a response with a URL but an empty siteName shows the failure toast instead of
     * opening a page.
     */
    private void handlerUrlData(String result) {
        if (!isAdded()) return;
        PartyResultBean<PartyUrlDataBean> bean = new Gson().fromJson(result, new TypeToken<PartyResultBean<PartyUrlDataBean>>() {
        }.getType());
        if (bean.data != null && !TextUtils.isEmpty(bean.data.siteUrl) && !TextUtils.isEmpty(bean.data.siteName)) {
            Intent intent = new Intent(mActivity, PartyWebViewActivity.class);
            intent.putExtra("webview_title", bean.data.siteName);
            intent.putExtra("webview_url", bean.data.siteUrl);
            intent.putExtra("webview_type", PartyWebViewActivity.WEB_TYPE_DEFAULT_SHOW);
            startActivity(intent);
        } else {
            MyToast.showToast("获取数据失败");
        }
    }

    /**
     * BaseFragment inflates this layout, and the annotated views above are bound from it.
     */
    @Override
    protected int initLayout() {
        return R.layout.fragment_party_build_home;
    }
}
