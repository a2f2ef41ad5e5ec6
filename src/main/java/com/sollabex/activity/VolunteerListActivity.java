/*
 * Shows a paged, pull-to-refresh list of volunteers for one grid id and opens a volunteer's detail
 * page when a row is tapped. setupViews wires the list, registers observers on the view model's
 * result and error events, then requests page 1. loadData records the requested page and asks the
 * view model for it. The result observer then replaces the list for page 1 or appends later pages.
 * Refresh and load-more each refuse to start while the other is running, so these two triggers
 * never have requests in flight at once.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.sollabex.R;
import com.sollabex.adapter.VolunteerAdapter;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.VolunteerBean;
import com.sollabex.databinding.ActivityListBinding;
import com.sollabex.vm.VolunteerVM;

import java.util.ArrayList;
import java.util.List;

public class VolunteerListActivity extends
        Base2Activity<ActivityListBinding, VolunteerVM> {

    private String mGridId;

    /**
     * Starts this screen for a grid id. A non-Activity context, such as an application context,
     * has no task to join, hence FLAG_ACTIVITY_NEW_TASK.
     */
    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, VolunteerListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_grid_id", mGridId);
    }

    /**
     * Last page that loaded successfully; load-more asks for the page after it.
     */
    private int mCurrentPage = 1;
    /**
     * Page most recently asked for; it becomes mCurrentPage only when its result arrives.
     */
    private int mRequestPage = 1;
    private VolunteerAdapter mAdapter;

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("志愿者");

        mGridId = getIntent().getStringExtra("extra_grid_id");

        mBaseBinding.toolbar.setBackgroundColor(Color.WHITE);
        // The loading view is shown only when the adapter is first created, so it is visible until
        // the first result or error hides it.
        if (mAdapter == null) {
            mAdapter = new VolunteerAdapter();

            mDataBinding.loading.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mDataBinding.rv.setLayoutManager(manager);
        mDataBinding.rv.setAdapter(mAdapter);
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a load-more is running, a refresh is cancelled at once so its page-1
                // result cannot interleave with the pending append.
                if (mAdapter.isLoading()) {
                    mDataBinding.srl.setRefreshing(false);

                    return;
                }

                loadData(1);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignored during a refresh, because the page-1 result will reset both the list and
                // the paging state.
                if (mDataBinding.srl.isRefreshing()) {
                    return;
                }

                loadData(mCurrentPage + 1);
            }
        }, mDataBinding.rv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VolunteerDetailActivity.navigation(VolunteerListActivity.this,
                        mAdapter.getItem(position));
            }
        });

        // Registered with this activity as lifecycle owner, so callbacks stop once it is
        // destroyed.
        mViewModel.getVolunteerListEvent().observe(this,
                new Observer<PaginationBean<VolunteerBean>>() {
                    @Override
                    public void onChanged(PaginationBean<VolunteerBean> volunteerBeans) {
                        List<VolunteerBean> data = volunteerBeans.getData();
                        // A null page body is treated as an empty page, so the empty-view logic
                        // below still runs.
                        if (data == null) {
                            data = new ArrayList<>();
                        }

                        // The page requested by loadData becomes current only once it has loaded;
                        // page 1 (or lower) replaces the list and any later page appends.
                        mCurrentPage = mRequestPage;
                        if (mCurrentPage <= 1) {
                            mAdapter.replaceData(data);
                        } else {
                            mAdapter.addData(data);
                        }

                        mDataBinding.srl.setRefreshing(false);
                        mAdapter.loadMoreComplete();
                        // Load-more stays enabled only while the response reports another page.
                        // For example, after page 3 with no next page, the footer stops asking.
                        mAdapter.setEnableLoadMore(volunteerBeans.hasNextPage());

                        {
                            mDataBinding.loading.setVisibility(View.GONE);

                            // The empty view depends on the whole adapter list, not on this page,
                            // so an empty later page keeps the existing rows visible.
                            if (mAdapter.getData().isEmpty()) {
                                mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mDataBinding.llEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        mViewModel.getVolunteerListErrorEvent().observe(this,
                new Observer<Throwable>() {
                    @Override
                    public void onChanged(Throwable throwable) {
                        mDataBinding.srl.setRefreshing(false);
                        // mCurrentPage is not advanced on failure. With page 2 loaded and page 3
                        // failing, the next load-more asks for page 3 again.
                        mAdapter.loadMoreFail();
                        showToast("加载失败：" + throwable.getMessage());

                        {
                            mDataBinding.loading.setVisibility(View.GONE);

                            if (mAdapter.getData().isEmpty()) {
                                mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mDataBinding.llEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        loadData(1);
    }

    @Override
    protected void initImmersionBar() {
        // Sets a white status bar with dark icons, and offsets the toolbar below the status bar to
        // match its white background.
        ImmersionBar.with(this)
                .titleBar(mBaseBinding.toolbar)
                .statusBarDarkFont(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    /**
     * The requested page is recorded before the request because the result observer reads it to
     * pick replace or append.
     */
    private synchronized void loadData(int page) {
        mRequestPage = page;

        mViewModel.getVolunteerList(mGridId, mRequestPage);
    }

}
