/*
 * Shows a paged, searchable list of merchants for one type and grid, refreshed by a downward pull
 * and extended as the user scrolls to the end. setupViews takes type and grid id from the
 * arguments built by getArgs, creates the adapter once, attaches the listeners, and observes
 * MerchantVM's list and error events. Every request goes through loadData, which stores the page
 * number that the result observer later uses to decide whether the new items replace or extend the
 * list.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.activity.MerchantDetailActivity;
import com.sollabex.adapter.MerchantAdapter;
import com.sollabex.base.Base2Fragment;
import com.sollabex.bean.MerchantBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.databinding.FragmentListBinding;
import com.sollabex.vm.MerchantVM;

import java.util.ArrayList;
import java.util.List;

public class MerchantFragment extends Base2Fragment<FragmentListBinding, MerchantVM> {
    public static final String EXTRA_TYPE = "type";

    private String mType;
    private String mGridId;
    private String mSearchKey;
    /**
     * 1-based number of the page most recently requested; the error handler lowers it after a
     * failed later page.
     */
    private int mCurrentPage = 1;

    private MerchantAdapter mAdapter;

    /**
     * Uses the same keys that setupViews reads back and onSaveInstanceState writes.
     */
    public static Bundle getArgs(String type, String gridId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putString("extra_grid_id", gridId);
        return bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TYPE, mType);
        outState.putString("extra_grid_id", mGridId);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mType = getArguments().getString(EXTRA_TYPE);
        mGridId = getArguments().getString("extra_grid_id");

        boolean firstLoad = false;
        // The adapter survives recreation of the view, so the loading bar and first request happen
        // only on the first pass; later passes show the items already held.
        if (mAdapter == null) {
            firstLoad = true;
            mAdapter = new MerchantAdapter();
            mDataBinding.loading.setVisibility(View.VISIBLE);
        }

        //设置列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mDataBinding.rv.setLayoutManager(mLayoutManager);
        mDataBinding.rv.setAdapter(mAdapter);

        //设置刷新
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is cancelled while more items are loading, and a load-more call returns
                // while a pull is active, so only one request runs and mCurrentPage describes it.
                if (mAdapter.isLoading()) {
                    mDataBinding.srl.setRefreshing(false);
                } else {
                    loadData(1);
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mDataBinding.srl.isRefreshing()) {
                    return;
                }
                loadData(mCurrentPage + 1);
            }
        }, mDataBinding.rv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantDetailActivity.navigation(getActivity(), mAdapter.getItem(position));
            }
        });

        mViewModel.getMerchantListEvent().observe(this, new Observer<PaginationBean<MerchantBean>>() {
            @Override
            public void onChanged(PaginationBean<MerchantBean> model) {
                List<MerchantBean> list = model.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }

                // Page 1, from a refresh, a search or the first load, replaces the items; any
                // later page is appended. Further pages stay enabled only while the response says
                // one exists.
                if (mCurrentPage <= 1) {
                    mAdapter.replaceData(list);
                } else {
                    mAdapter.addData(list);
                }
                mDataBinding.srl.setRefreshing(false);
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(model.hasNextPage());

                //隐藏加载条
                mDataBinding.loading.setVisibility(View.GONE);
                //设置空提示
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getMerchantListErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                // Steps back so the next scroll requests the same page again: failing on page 4
                // sets mCurrentPage to 3, and the retry asks for 4. Page 1 is not lowered.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                mDataBinding.srl.setRefreshing(false);
                mAdapter.loadMoreFail();
                showToast("加载失败：" + throwable.getMessage());

                //隐藏加载条
                mDataBinding.loading.setVisibility(View.GONE);
                //设置空提示
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });

        if (firstLoad) {
            loadData(1);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onSearch(String searchKey) {
        // Stores the key for later pages and refreshes, then reloads from the first page.
        mSearchKey = searchKey;
        loadData(1);
    }

    /**
     * Records the page before the request so the observers, which read mCurrentPage when the
     * result comes back, can choose between replacing, appending or stepping back.
     */
    private synchronized void loadData(int page) {
        mCurrentPage = page;
        mViewModel.getMerchantList(mType, mSearchKey, mGridId, mCurrentPage);
    }
}
