/*
 * Shows a paged list of residential areas for one grid, with swipe-to-refresh and load-more.
 * setupViews reads the grid id, wires the adapter, refresh and load-more listeners, and observers
 * on the view model's success and error events, then requests page 1. loadData records the
 * requested page in mCurrentPage before calling the view model. The observers read that value to
 * choose between replacing the list and appending to it, or to roll the page back after an error.
 * Refresh and load-more each decline to start while the other is in progress.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.ResidentialAreaAdapter;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.ResidentialAreaBean;
import com.sollabex.databinding.ActivityListBinding;
import com.sollabex.vm.ResidentialAreaVM;

import java.util.ArrayList;
import java.util.List;

public class ResidentialAreaActivity extends Base2Activity<ActivityListBinding, ResidentialAreaVM> {
    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, ResidentialAreaActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    private ResidentialAreaAdapter mAdapter;
    private String mGridId;
    private int mCurrentPage = 1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the grid id under the same key that navigation uses for the intent extra.
        outState.putString("extra_grid_id", mGridId);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mGridId = getIntent().getStringExtra("extra_grid_id");
        setCenterTitle("小区档案");
        mBaseBinding.toolbar.inflateMenu(R.menu.menu_search);
        //RV
        if (mAdapter == null) {
            mAdapter = new ResidentialAreaAdapter();
            mDataBinding.loading.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mDataBinding.rv.setLayoutManager(layoutManager);
        mDataBinding.rv.setAdapter(mAdapter);
        //刷新
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a pending load-more is dropped, and the spinner is cleared so
                // it does not stay visible.
                if (mAdapter.isLoading()) {
                    mDataBinding.srl.setRefreshing(false);
                    return;
                }
                loadData(1);
            }
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more during a refresh is ignored, so the page counter is not advanced
                // while page 1 is reloading.
                if (mDataBinding.srl.isRefreshing()) {
                    return;
                }
                loadData(mCurrentPage + 1);
            }
        }, mDataBinding.rv);
        //loading完成
        mViewModel.getResidentialAreaEvent().observe(this, new Observer<PaginationBean<ResidentialAreaBean>>() {
            @Override
            public void onChanged(PaginationBean<ResidentialAreaBean> paginationBean) {
                List<ResidentialAreaBean> data = paginationBean.getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                // mCurrentPage holds the page just requested: page 1 replaces the list, and any
                // later page is appended, e.g. the result of loadData(3) is added after pages 1
                // and 2.
                if (mCurrentPage <= 1) {
                    mAdapter.replaceData(data);
                } else {
                    mAdapter.addData(data);
                }
                mDataBinding.srl.setRefreshing(false);
                mAdapter.loadMoreComplete();
                // At the last page hasNextPage is false, which turns load-more off until a later
                // result re-enables it.
                mAdapter.setEnableLoadMore(paginationBean.hasNextPage());
                mDataBinding.loading.setVisibility(View.GONE);//去除loading
                // The empty view checks all rows in the adapter, not just this page, so an empty
                // later page still leaves earlier rows visible.
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });
        //error
        mViewModel.getResidentialAreaErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                mDataBinding.srl.setRefreshing(false);
                // Rolls the counter back so a retry asks for the same page: if loadData(3) fails,
                // mCurrentPage returns to 2 and the next load-more requests 3 again. Page 1 is
                // never lowered below 1.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                mAdapter.loadMoreFail();
                showToast("加载失败：" + throwable.getMessage());
                mDataBinding.loading.setVisibility(View.GONE);//去除loading
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });
        //初始化
        loadData(1);
    }

    /**
     * Sets mCurrentPage before the request because both observers read it to interpret the
     * response.
     */
    private synchronized void loadData(int page) {
        mCurrentPage = page;
        mViewModel.getResidentialAreaList(mGridId, mCurrentPage);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }
}
