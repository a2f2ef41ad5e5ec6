/*
 * Shows a paged, pull-to-refresh list of property records for the grid id passed in the launch
 * intent. setupViews wires the RecyclerView and adapter, then asks the view model for page 1.
 * Results and errors come back through two LiveData observers that replace, append to or keep the
 * adapter's rows. mCurrentPage is the shared state: loadData sets it before each request, so the
 * result observer can tell a first page (replace) from a later one (append). Refresh and load-more
 * each decline to start while the other is running.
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
import com.sollabex.adapter.EstatesAdapter;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.EstatesBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.databinding.ActivityListBinding;
import com.sollabex.vm.EstatesVM;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 物业档案列表
 */
public class EstatesListActivity extends Base2Activity<ActivityListBinding, EstatesVM> {

    /**
     * Starts this screen for the given grid id. Android needs FLAG_ACTIVITY_NEW_TASK when starting
     * an activity from a non-Activity context such as an application context, so the flag is added
     * only in that case.
     */
    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, EstatesListActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_grid_id", mGridId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    private EstatesAdapter mAdapter;
    private int mCurrentPage = 1;
    private String mGridId;

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("物业档案");

        mGridId = getIntent().getStringExtra("extra_grid_id");

        mBaseBinding.toolbar.inflateMenu(R.menu.menu_search);
        // The adapter is created and the full-screen loading indicator is shown only when no
        // adapter exists yet.
        if (mAdapter == null) {
            mAdapter = new EstatesAdapter();
            mDataBinding.loading.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        mDataBinding.rv.setLayoutManager(llm);
        mDataBinding.rv.setAdapter(mAdapter);
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh is dropped while a load-more request is in flight, and the
                // refresh spinner is cleared at once so it does not keep spinning.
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
                // Load-more is ignored while a refresh runs, so the two requests do not both move
                // mCurrentPage.
                if (mDataBinding.srl.isRefreshing()) {
                    return;
                }
                loadData(mCurrentPage + 1);
            }
        }, mDataBinding.rv);

        mViewModel.getEstatesEvent().observe(this, new Observer<PaginationBean<EstatesBean>>() {
            @Override
            public void onChanged(PaginationBean<EstatesBean> update) {
                // A null page body is treated as an empty page; for example, page 1 with null data
                // clears the list and then shows the empty view.
                List<EstatesBean> data = update.getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                if (mCurrentPage <= 1) {
                    mAdapter.replaceData(data);
                } else {
                    mAdapter.addData(data);
                }

                mDataBinding.srl.setRefreshing(false);
                mAdapter.loadMoreComplete();
                // Load-more stays enabled only while the response reports another page.
                mAdapter.setEnableLoadMore(update.hasNextPage());

                mDataBinding.loading.setVisibility(View.GONE);
                // The empty view depends on the adapter's total rows after merging, not on this
                // page alone, so an empty later page keeps the list visible.
                if (mAdapter.getData().isEmpty()){
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                }else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.getEstatesErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                mDataBinding.srl.setRefreshing(false);
                // Marks load-more as failed so the user can retry the same page; mCurrentPage
                // is stepped back so the retry requests that page again.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                mAdapter.loadMoreFail();
                showToast("加载失败：" + throwable.getMessage());

                mDataBinding.loading.setVisibility(View.GONE);
                if (mAdapter.getData().isEmpty()){
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                }else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });

        loadData(1);
    }

    /**
     * Stores the page before requesting it, so the observers read the page this result belongs to.
     * For example, a load-more from page 2 sets 3, and the observer then appends instead of
     * replacing.
     */
    private synchronized void loadData(int currentPage) {
        mCurrentPage = currentPage;
        mViewModel.getEstatesList(mGridId, mCurrentPage);
    }
}
