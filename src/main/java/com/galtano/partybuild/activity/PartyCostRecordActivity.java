/*
 * Loads dues records from HttpUtil, 20 per page, and feeds them to PartyCostRecordAdapter as typed
 * rows. Pull-to-refresh asks for page 1 and replaces the list, while load-more asks for
 * currentPage + 1 and appends. toRows inserts a year row whenever the year changes, and lastYear
 * carries that state across pages, so it is reset when page 1 arrives.
 */
package com.galtano.partybuild.activity;

import android.widget.ImageView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.adapter.PartyCostRecordAdapter;
import com.galtano.partybuild.bean.PartyCostRecordBean;
import com.galtano.partybuild.bean.PartyPageBean;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 党费缴纳记录: paged dues payments, newest first, with a year header before each year's months.
 */
public class PartyCostRecordActivity extends BaseActivity {
    ImageView mIvBack;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;

    PartyCostRecordAdapter mAdapter;

    /**
     * Holds the page last received with data. It only moves on a non-empty response, so a failed
     * or empty load-more asks again for the same next page.
     */
    int currentPage = 1;
    /**
     * Year of the last row shown, so a page that goes on in the same year adds no second header.
     */
    int lastYear = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_party_cost_record_layout;
    }

    @Override
    protected void initUI() {
        mIvBack = findViewById(R.id.iv_back);
        mRecyclerView = findViewById(R.id.recyclerView);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mIvBack.setOnClickListener(view -> finish());

        mAdapter = new PartyCostRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestCostRecordList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCostRecordList(1);
            }
        });
    }

    @Override
    protected void onCreated() {
        // Starts a refresh after 100 ms, which triggers onRefresh and so the first request for
        // page 1.
        mSmartRefreshLayout.autoRefresh(100);
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    private void requestCostRecordList(int currPage) {
        HttpUtil.getCostRecordList(currPage, 20, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("getCostRecordList: result = " + result);
                PartyResultBean<PartyPageBean<PartyCostRecordBean>> resultBean = new Gson().fromJson(result, new TypeToken<PartyResultBean<PartyPageBean<PartyCostRecordBean>>>() {
                }.getType());
                // A body without a data field leaves this null, and it then falls into the
                // empty-page branch.
                PartyPageBean<PartyCostRecordBean> pageBean = resultBean.data;
                if (pageBean != null && pageBean.records != null && !pageBean.records.isEmpty()) {
                    // Uses the page number the server reports rather than the one that was
                    // requested.
                    currentPage = pageBean.current;
                    if (pageBean.current == 1) {
                        // Reset before toRows so the first record of a fresh list always gets a
                        // year header, even when its year matches the last row shown before the
                        // refresh.
                        lastYear = -1;
                        mAdapter.setNewData(toRows(pageBean.records));
                    } else {
                        mAdapter.addData(toRows(pageBean.records));
                    }
                } else {
                    // An empty page 1 ends the refresh silently, while an empty later page means
                    // the end of the list.
                    if (currPage != 1) {
                        MyToast.showToast("已经到底啦");
                    }
                }
                // Both are called in every branch because this one callback serves both refresh
                // and load-more.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("getCostRecordList: error = " + error);
                MyToast.showToast("获取数据失败");
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Updates lastYear as a side effect, so pages must go through it in the order they are shown.
     * Example: with lastYear Y and records of years Y, Y, Y-1, the rows are month, month, year
     * Y-1, month.
     */
    private List<Pair<Integer, Object>> toRows(List<PartyCostRecordBean> records) {
        List<Pair<Integer, Object>> rows = new ArrayList<>();
        for (PartyCostRecordBean bean : records) {
            if (bean.getYear() != lastYear) {
                lastYear = bean.getYear();
                rows.add(new Pair<>(PartyCostRecordAdapter.ITEM_TYPE_YEAR, lastYear));
            }
            rows.add(new Pair<>(PartyCostRecordAdapter.ITEM_TYPE_MONTH, bean));
        }
        return rows;
    }
}
