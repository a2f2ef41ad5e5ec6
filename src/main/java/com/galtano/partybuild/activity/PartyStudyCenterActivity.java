/*
 * Shows a paged list of learning items, each with a title, its formatted creation time and an
 * unread marker, and opens each item in PartyWebViewActivity. Pull-to-refresh loads page 1 and
 * load-more asks for the page after currentPage, 20 rows at a time. Page 1 replaces the list and
 * later pages are appended. When the detail screen returns RESULT_OK for request 2001, its learned
 * flag is copied into the row at lastPosition and that row is redrawn.
 */
package com.galtano.partybuild.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.bean.PartyPageBean;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.bean.PartyStudyCenterBean;
import com.galtano.partybuild.utils.DateUtils;
import com.galtano.partybuild.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.util.LogUtil;

public class PartyStudyCenterActivity extends BaseActivity{
    /**
     * Assigned by PartyStudyCenterActivity_ViewBinding, which writes the field directly, so it
     * cannot be private.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Raw adapter type, so items must be cast back to PartyStudyCenterBean.
     */
    BaseQuickAdapter mAdapter;

    /**
     * Updated only from a non-empty server page, so an empty load-more asks for the same next page
     * again later.
     */
    int currentPage = 1;
    //记录打开webView的position
    int lastPosition = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_party_study_center_layout;
    }

    @Override
    protected void initUI() {
        mIvBack.setOnClickListener(view -> finish());
        (mAdapter = new BaseQuickAdapter<PartyStudyCenterBean, BaseViewHolder>(R.layout.item_view_party_study_center) {
            @Override
            protected void convert(BaseViewHolder helper, PartyStudyCenterBean item) {
                PartyStudyCenterBean bean = item;
                TextView mTitle = helper.getView(R.id.tv_party_study_title);
                mTitle.setText(bean.title);
                TextView tvTime = helper.getView(R.id.tv_party_study_time);
                // The raw createTime is passed through DateUtils.formatTimeSS before it is shown.
                tvTime.setText(DateUtils.formatTimeSS(bean.createTime));
                TextView tvUn = helper.getView(R.id.tv_party_study_un);
                // The unread marker is shown only while isLearn is false. Both branches are needed
                // because holders are reused.
                if (bean.isLearn){
                    tvUn.setVisibility(View.GONE);
                }else{
                    tvUn.setVisibility(View.VISIBLE);
                }
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            PartyStudyCenterBean bean = (PartyStudyCenterBean) mAdapter.getData().get(position);
            Intent intent = new Intent(mContext, PartyWebViewActivity.class);
            intent.putExtra("webview_id", bean.id);
            intent.putExtra("webview_type", PartyWebViewActivity.WEB_TYPE_STUDY_CENTER);
            intent.putExtra("webview_url", "https://party.example/server/party/app/party/learningcenter/detail/&id&");
            // The detail screen gets true only for items not yet learned.
            intent.putExtra("webview_oper_status", !bean.isLearn);
            // The request code 2001 must match onActivityResult, or the returned flag is ignored.
            PartyStudyCenterActivity.this.startActivityForResult(intent, 2001);
            lastPosition = position;
        });

        mRecyclerView.setAdapter(mAdapter);

        // Refresh restarts at page 1. Load-more requests currentPage + 1, so after page 3 it asks
        // for 4.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestPartyStudyCenterList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestPartyStudyCenterList(1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this screen's own request changes a row.
        if (resultCode == RESULT_OK && requestCode == 2001){
            // A missing extra reads as false. Unlike the activity list, a false result also resets
            // isLearn, so a learned row can show its marker again.
            boolean learn = data.getBooleanExtra("party_study_finish", false);
            //刷新列表数据
            PartyStudyCenterBean bean = (PartyStudyCenterBean) mAdapter.getData().get(lastPosition);
            bean.isLearn = learn;
            mAdapter.getData().set(lastPosition, bean);
            // Rebinds only this row so its marker matches the new flag.
            mAdapter.notifyItemChanged(lastPosition);
        }
    }

    @Override
    protected void onCreated() {
        // Starts a refresh after 100 ms, which calls onRefresh and loads the first page.
        mSmartRefreshLayout.autoRefresh(100);
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    private void requestPartyStudyCenterList(int currPage){
        // 20 items per page.
        HttpUtil.getStudyCenterList(currPage, 20, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("getStudyCenterList: result = " + result);
                PartyResultBean<PartyPageBean<PartyStudyCenterBean>> resultBean = new Gson().fromJson(result, new TypeToken<PartyResultBean<PartyPageBean<PartyStudyCenterBean>>>() {
                }.getType());
                PartyPageBean<PartyStudyCenterBean> pageBean = resultBean.data;
                // A null page, null records or an empty list counts as the end of the data.
                if (pageBean != null && pageBean.records != null && !pageBean.records.isEmpty()){
                    currentPage = pageBean.current;
                    // The server's page number decides whether to replace or append. Page 1 drops
                    // any rows loaded earlier.
                    if (pageBean.current == 1){
                        mAdapter.setNewData(pageBean.records);
                    }else{
                        mAdapter.addData(pageBean.records);
                    }
                }else{
                    // The end-of-list toast is shown for load-more only, never for an empty first
                    // page.
                    if (currPage != 1){
                        MyToast.showToast("已经到底啦");
                    }
                }

                // Both spinners are stopped because the callback does not track which gesture
                // started the request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String error) {
                // A failure keeps the current list and page number.
                MyToast.showToast("获取数据失败");

                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
