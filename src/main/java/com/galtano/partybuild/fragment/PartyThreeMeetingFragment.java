/*
 * Shows a paged list of three-meetings-one-lesson entries for the party category id passed in the
 * fragment arguments, using a pull-to-refresh layout around a RecyclerView. Both refresh and
 * load-more go through requestPartyThreeMeetingList, and its callback decides whether to replace
 * or append rows. The callback also ends both spinners. The fields currentPage and id carry state
 * between those calls. Tapping a row opens the details screen for that entry's id.
 */
package com.galtano.partybuild.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.galtano.partybuild.activity.PartyThreeMeetingDetailsActivity;
import com.galtano.partybuild.bean.PartyPageBean;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.bean.PartyThreeMeetingBean;
import com.galtano.partybuild.utils.DateUtils;
import com.galtano.partybuild.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.util.LogUtil;

/**
 * 三会一课 列表
 *
 */
public class PartyThreeMeetingFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    BaseQuickAdapter mAdapter;

    /**
     * Last page number the server confirmed with a non-empty page. Load-more asks for currentPage
     * + 1, so an empty reply leaves it unchanged and the next load-more retries the same page.
     */
    int currentPage = 1;
    /**
     * Stays -1 when no arguments were given. The toast below is shown, but requests are still sent
     * with -1.
     */
    long id = -1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_party_three_meeting_list;
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getLong returns 0 when the key is absent, so a bundle without this key yields
            // id 0 rather than -1.
            id = arguments.getLong("party_category_id");
        } else {
            MyToast.showToast("参数错误");
        }

        // Each row is bound from a PartyThreeMeetingBean. The cast is valid because the request
        // callback is the only place that fills the adapter.
        mAdapter = new BaseQuickAdapter(R.layout.item_view_party_three_meeting_simple) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                PartyThreeMeetingBean threeMeetingBean = (PartyThreeMeetingBean) item;

                helper.<TextView>getView(R.id.tv_name).setText(threeMeetingBean.topic);
                helper.<TextView>getView(R.id.tv_meeting_require).setText(threeMeetingBean.lessonsRequire);
                helper.<TextView>getView(R.id.tv_meeting_address).setText(threeMeetingBean.lessonsSite);

                TextView tvStatus = helper.getView(R.id.tv_meeting_status);
                ImageView tvStatusOver = helper.getView(R.id.tv_meeting_status_over);
                TextView tvTime = helper.getView(R.id.tv_meeting_time);

                tvTime.setText(DateUtils.formatTimeSS(threeMeetingBean.lessonsTime));


                // Status 1 shows the text badge and an orange time. Status 2 shows the finished
                // image and a grey time. Any other value hides both badges and does not set the
                // time colour, so a recycled row keeps the colour from its previous binding.
                if (threeMeetingBean.lessonsStatus == 1) {
                    tvStatusOver.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(Color.parseColor("#F2622C"));

                } else if (threeMeetingBean.lessonsStatus == 2) {
                    tvStatusOver.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                    tvTime.setTextColor(Color.parseColor("#A1A1A1"));

                } else {
                    tvStatusOver.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.GONE);

                }
            }
        };

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转 三会一课 详情
            PartyThreeMeetingBean partyThreeMeetingBean = (PartyThreeMeetingBean) mAdapter.getData().get(position);
            Intent threeMeetingIntent = new Intent(mActivity, PartyThreeMeetingDetailsActivity.class);
            threeMeetingIntent.putExtra("party_three_meeting_id", partyThreeMeetingBean.id);
            startActivity(threeMeetingIntent);
        });

        mRecyclerView.setAdapter(mAdapter);


        // Refresh always restarts from page 1, while load-more asks for the page after
        // currentPage.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int page = currentPage + 1;
                requestPartyThreeMeetingList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestPartyThreeMeetingList(1);
            }
        });

        // This triggers onRefresh after 100 ms, which performs the first page-1 load.
        mSmartRefreshLayout.autoRefresh(100);
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    private void requestPartyThreeMeetingList(int page) {
        // The page size is fixed at 20.
        HttpUtil.getPartyThreeMeetingList(id, page, 20, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("getPartyThreeMeetingList: result = " + result);
                TypeToken<PartyResultBean<PartyPageBean<PartyThreeMeetingBean>>> reservationListToken = new TypeToken<PartyResultBean<PartyPageBean<PartyThreeMeetingBean>>>() {
                };
                PartyResultBean<PartyPageBean<PartyThreeMeetingBean>> resultBean = new Gson().fromJson(result, reservationListToken.getType());

                PartyPageBean<PartyThreeMeetingBean> pageBean = resultBean.data;
                // The server's current value, not the requested page, decides replace versus
                // append. For example, with currentPage 3, load-more requests 4; if the reply has
                // current 4 and records, they are appended and currentPage becomes 4. An empty
                // page-1 reply keeps the old rows and shows no toast.
                if (pageBean != null && pageBean.records != null && !pageBean.records.isEmpty()) {
                    currentPage = pageBean.current;
                    if (currentPage == 1) {
                        mAdapter.setNewData(pageBean.records);
                    } else {
                        mAdapter.addData(pageBean.records);
                    }
                } else {
                    if (page != 1) {
                        MyToast.showToast("已经到底啦");
                    }
                }
                // Both finish calls run regardless of which gesture started the request, so
                // whichever indicator is active stops.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("getPartyThreeMeetingList: error = " + error);
                MyToast.showToast("获取数据失败");
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
