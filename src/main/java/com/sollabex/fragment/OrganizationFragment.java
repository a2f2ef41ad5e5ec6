/*
 * Paged, searchable organization list filtered by type and grid id. setupViews reads the filters
 * from the arguments, attaches the adapter, wires pull-to-refresh (page 1) and load-more (next
 * page), and observes the view model's result and error events. loadData stores the requested page
 * in mCurrentPage before calling the view model. The observers read that field to choose between
 * replacing and appending, or to roll back after a failure. Refresh and load-more each give way
 * while the other is running. An adapter kept across view recreation is reused without a new
 * initial load.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.activity.OrganizationDetailActivity;
import com.sollabex.adapter.OrganizationAdapter;
import com.sollabex.base.Base2Fragment;
import com.sollabex.bean.OrganizationBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.databinding.FragmentListBinding;
import com.sollabex.vm.OrganizationVM;

import java.util.ArrayList;
import java.util.List;

public class OrganizationFragment extends Base2Fragment<FragmentListBinding, OrganizationVM> {

    public static final String EXTRA_TYPE = "type";

    /**
     * These keys must match the ones setupViews reads back.
     */
    public static Bundle getArgs(String type, String gridId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putString("extra_grid_id", gridId);
        return bundle;
    }

    /**
     * Page last requested, starting at 1. loadData sets it before each request because the
     * observers depend on it.
     */
    private int mCurrentPage = 1;
    private OrganizationAdapter mAdapter;
    private String mType;
    private String mGridId;
    private String mSearchKey;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TYPE, mType);
        outState.putString("extra_grid_id", mGridId);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mType = getArguments().getString(EXTRA_TYPE);
        mGridId = getArguments().getString("extra_grid_id");
        // mAdapter outlives the view, so when only the view is rebuilt its data is kept. In that
        // case no spinner shows and no first load is made.
        boolean empty = mAdapter == null;
        if (empty) {
            mAdapter = new OrganizationAdapter();
            mDataBinding.loading.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        mDataBinding.rv.setLayoutManager(lm);
        mDataBinding.rv.setAdapter(mAdapter);
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is ignored while load-more is running, and the spinner is stopped so
                // it does not stay stuck.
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
                if (mDataBinding.srl.isRefreshing()) {
                    return;
                }
                // For example, with mCurrentPage 2 this requests page 3.
                loadData(mCurrentPage + 1);
            }
        }, mDataBinding.rv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationDetailActivity.navigation(getActivity(), mAdapter.getItem(position));
            }
        });
        mViewModel.getOrganizationListEvent().observe(this, new Observer<PaginationBean<OrganizationBean>>() {
            @Override
            public void onChanged(PaginationBean<OrganizationBean> organizationPagination) {
                List<OrganizationBean> data = organizationPagination.getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Page 1 (refresh, search or first load) replaces the list and later pages append.
                // Null data counts as an empty page.
                if (mCurrentPage <= 1) {
                    mAdapter.replaceData(data);
                } else {
                    mAdapter.addData(data);
                }

                mDataBinding.srl.setRefreshing(false);
                mAdapter.loadMoreComplete();
                // Load-more stays enabled only while the pagination reports another page.
                mAdapter.setEnableLoadMore(organizationPagination.hasNextPage());
                mDataBinding.loading.setVisibility(View.GONE);
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.getOrganizationListErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(final Throwable e) {
                mDataBinding.srl.setRefreshing(false);
                // On failure the page number is rolled back, so the next load-more asks for
                // the page that failed again.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                // Marks the load-more footer as failed so the user can trigger it again.
                mAdapter.loadMoreFail();
                showToast("加载失败：" + e.getMessage());
                mDataBinding.loading.setVisibility(View.GONE);
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });
        // The first load happens only when the adapter was just created.
        if (empty) {
            loadData(1);
        }
    }

    @Override
    public void onSearch(String s) {
        // The search key is kept for every later refresh and load-more. A new search restarts at
        // page 1.
        this.mSearchKey = s;
        loadData(1);
    }

    private synchronized void loadData(int page) {
        this.mCurrentPage = page;
        mViewModel.getOrganizationList(mType, mSearchKey, mGridId, mCurrentPage);
    }
}
