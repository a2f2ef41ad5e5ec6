/*
 * Shows a paged list of activity items and lets the user open each one in PartyWebViewActivity.
 * Pull-to-refresh loads page 1 and load-more asks for the page after currentPage, 20 rows at a
 * time, through HttpUtil.getPartyHuodongList. Gson turns the reply into a result and page wrapper.
 * Page 1 replaces the adapter data and later pages are appended. A tapped row's index is kept in
 * lastPosition so that, when the detail screen returns RESULT_OK for request 2001, its apply flag
 * can be written back into that row's bean and the row redrawn.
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
import com.galtano.partybuild.bean.PartyHuodongBean;
import com.galtano.partybuild.bean.PartyPageBean;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.util.LogUtil;

public class PartyHuodongActivity extends BaseActivity{
    /**
     * Assigned by PartyHuodongActivity_ViewBinding, which writes the field directly, so it cannot
     * be private.
     */
    @BindView(R.id.iv_back)
    View mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Raw adapter type, so items read through getData() must be cast back to PartyHuodongBean.
     */
    BaseQuickAdapter mAdapter;

    /**
     * Last page number the server reported. It changes only when a non-empty page arrives, so an
     * empty load-more leaves it as is and the next load-more asks for the same page again.
     */
    int currentPage = 1;
    //记录打开webView的position
    int lastPosition = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_party_group_huodong_layout;
    }

    @Override
    protected void initUI() {
        mIvBack.setOnClickListener(view -> finish());
        (mAdapter = new BaseQuickAdapter<PartyHuodongBean, BaseViewHolder>(R.layout.item_view_party_group_huodong) {
            @Override
            protected void convert(BaseViewHolder helper, PartyHuodongBean item) {
                PartyHuodongBean bean = item;
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(bean.title);
                TextView tvTime = helper.getView(R.id.tv_time);
                tvTime.setText(bean.activityDate);
                ImageView ivFinish = helper.getView(R.id.iv_had_finish);
                TextView tvStatus = helper.getView(R.id.tv_huodong_status);
                // Picks the row badge. 1 shows the "in progress" text on one background, 2 hides
                // the text and shows the finished image, and 3 shows "registered" on the other
                // background. Any other value leaves both views as the recycled holder last had
                // them.
                switch (bean.massesStatus){
                    case 1:
                        ivFinish.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("进行中");
                        tvStatus.setBackgroundResource(R.drawable.party_radius_13dp_darkgray_un);
                        break;
                    case 2:
                        ivFinish.setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.GONE);
                        break;
                    case 3:
                        ivFinish.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("已报名");
                        tvStatus.setBackgroundResource(R.drawable.party_radius_13dp_darkgray);
                        break;
                }
                View bottomLine = helper.getView(R.id.iv_bottom_line);
                // Only the last row hides its divider, and INVISIBLE keeps the space. With 20
                // items, position 19 hides it and 0–18 show it. The else branch is needed because
                // holders are reused.
                if (helper.getAdapterPosition() == mAdapter.getData().size() - 1){
                    bottomLine.setVisibility(View.INVISIBLE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // position indexes the same list convert draws from, so it picks the tapped bean.
            PartyHuodongBean bean = (PartyHuodongBean) mAdapter.getData().get(position);
            Intent intent = new Intent(mContext, PartyWebViewActivity.class);
            intent.putExtra("webview_id", bean.id);
            intent.putExtra("webview_type", PartyWebViewActivity.WEB_TYPE_HUODONG);
            intent.putExtra("webview_url", "https://party.example/server/party/app/party/partymasses/&id&");
            // The detail screen gets true only for items whose status is 1.
            intent.putExtra("webview_oper_status", bean.massesStatus == 1);
            // The request code 2001 must match the check in onActivityResult, or the returned
            // result is ignored.
            PartyHuodongActivity.this.startActivityForResult(intent, 2001);
            // Remembered so the result can be applied to this row when the detail screen closes.
            lastPosition = position;
        });

        mRecyclerView.setAdapter(mAdapter);

        // Refresh always restarts at page 1. Load-more asks for currentPage + 1, so after pages 1
        // and 2 have loaded it requests 3.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestHuodongList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestHuodongList(1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this screen's own request changes a row.
        if (resultCode == RESULT_OK && requestCode == 2001){
            // A missing extra reads as false, and that also clears isEnroll below.
            boolean apply = data.getBooleanExtra("party_huodong_apply", false);
            //刷新列表数据
            PartyHuodongBean bean = (PartyHuodongBean) mAdapter.getData().get(lastPosition);
            bean.isEnroll = apply;
            // Only a successful apply sets status 3. A false result keeps the earlier
            // massesStatus.
            if (apply){
                //报名成功
                bean.massesStatus = 3;
            }
            mAdapter.getData().set(lastPosition, bean);
            // Reruns convert for just this row so its badge shows the new status.
            mAdapter.notifyItemChanged(lastPosition);
        }
    }

    @Override
    protected void onCreated() {
        // Starts a refresh after 100 ms, which calls onRefresh and loads the first page.
        mSmartRefreshLayout.autoRefresh(100);
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    private void requestHuodongList(int currPage){
        HttpUtil.getPartyHuodongList(currPage, 20, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("requestHuodongList: result = " + result);
                // The TypeToken keeps the nested generic types so that records become
                // PartyHuodongBean objects.
                PartyResultBean<PartyPageBean<PartyHuodongBean>> resultBean = new Gson().fromJson(result, new TypeToken<PartyResultBean<PartyPageBean<PartyHuodongBean>>>() {
                }.getType());
                PartyPageBean<PartyHuodongBean> pageBean = resultBean.data;
                // A null page, null records or an empty list is treated as "no more data".
                if (pageBean != null && pageBean.records != null && !pageBean.records.isEmpty()){
                    // Takes the server's page number rather than currPage.
                    currentPage = pageBean.current;
                    // Page 1 replaces the list, so a refresh drops any pages loaded earlier. Other
                    // pages are appended.
                    if (pageBean.current == 1){
                        mAdapter.setNewData(pageBean.records);
                    }else{
                        mAdapter.addData(pageBean.records);
                    }
                }else{
                    // The "reached the bottom" toast is shown only for load-more, so an empty
                    // first page shows nothing.
                    if (currPage != 1){
                        MyToast.showToast("已经到底啦");
                    }
                }
                // Both spinners are stopped because the callback does not know which gesture
                // started the request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String error) {
                // A failure leaves the list and currentPage unchanged.
                MyToast.showToast("获取数据失败");

                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
