/*
 * Lists the buildings of one grid page by page, for one type (all types when the type is null) and
 * the current search key. Every load goes through loadData, which records the page in mCurrentPage
 * before asking BuildingListVM. The answer comes back on one of two observed events. The handlers
 * read mCurrentPage to decide whether to replace or append rows, or, on error, to step the page
 * back. Pull-to-refresh and load-more are kept apart: each is ignored while the other is running.
 * setupViews may run again on the same instance; the adapter is kept, so only the first run shows
 * the spinner and loads page 1.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.activity.BuildingDetailActivity;
import com.sollabex.adapter.BuildingAdapter;
import com.sollabex.base.Base2Fragment;
import com.sollabex.bean.BuildingBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.databinding.FragmentListBinding;
import com.sollabex.vm.BuildingListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged building list of one type tab (type null = all) of a grid, narrowed by the search key;
 * a row opens the building's detail.
 */
public class BuildingFragment extends Base2Fragment<FragmentListBinding, BuildingListVM> {
    public static final String EXTRA_TYPE = "type";

    private String mType;
    private String mGridId;
    private String mSearchKey;
    /**
     * Page of the latest request, counting from 1. It is set before the request is sent and
     * stepped back after a failed load-more.
     */
    private int mCurrentPage = 1;

    private BuildingAdapter mAdapter;

    /**
     * Builds the arguments that setupViews reads back. The grid id key is a literal both here and
     * there, so the two must change together.
     */
    public static Bundle getArgs(String type, String gridId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putString("extra_grid_id", gridId);
        return bundle;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mType = getArguments().getString(EXTRA_TYPE);
        mGridId = getArguments().getString("extra_grid_id");

        // A non-null adapter means the views are being set up again, so the rows already loaded
        // are reattached instead of fetched again.
        boolean firstLoad = false;
        if (mAdapter == null) {
            firstLoad = true;
            mAdapter = new BuildingAdapter();
            mDataBinding.loading.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mDataBinding.rv.setLayoutManager(mLayoutManager);
        mDataBinding.rv.setAdapter(mAdapter);
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A load-more is in flight, so the refresh is cancelled instead of starting a
                // second request that also sets mCurrentPage.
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
                // While a refresh runs, a load-more would overwrite mCurrentPage with the next
                // page, and the refresh's page-1 reply would then be appended instead of replacing
                // the rows.
                if (mDataBinding.srl.isRefreshing()) {
                    return;
                }
                loadData(mCurrentPage + 1);
            }
        }, mDataBinding.rv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(position) is the tapped row's BuildingBean.
                BuildingDetailActivity.navigation(getActivity(), mAdapter.getItem(position));
            }
        });

        mViewModel.getBuildingListEvent().observe(this, new Observer<PaginationBean<BuildingBean>>() {
            @Override
            public void onChanged(PaginationBean<BuildingBean> model) {
                // A null list counts as empty, so the empty view can still appear.
                List<BuildingBean> list = model.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }

                // Page 1 (a refresh, a search or the first load) replaces the rows. For example, a
                // reply while mCurrentPage is 3 is appended after the rows of pages 1 and 2.
                if (mCurrentPage <= 1) {
                    mAdapter.replaceData(list);
                } else {
                    mAdapter.addData(list);
                }
                mDataBinding.srl.setRefreshing(false);
                mAdapter.loadMoreComplete();
                // Load-more stays on only while the reply reports another page.
                mAdapter.setEnableLoadMore(model.hasNextPage());
                mDataBinding.loading.setVisibility(View.GONE);
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getBuildingListErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                // Undoes the page step of a failed load-more, so the next attempt asks for the
                // same page. For example, a failed request for page 3 leaves mCurrentPage at 2,
                // and the retry asks for 3 again. Page 1 stays at 1.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                mDataBinding.srl.setRefreshing(false);
                // Ends the adapter's loading state after either kind of request.
                mAdapter.loadMoreFail();
                showToast("加载失败：" + throwable.getMessage());
                mDataBinding.loading.setVisibility(View.GONE);
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });

        // Only the first setup fetches; later setups show the rows already in the adapter.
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
        // A new search key starts again from page 1, keeping the type and grid.
        mSearchKey = searchKey;
        loadData(1);
    }

    /**
     * Writes mCurrentPage before the request, so the observers read the page that this reply
     * belongs to.
     */
    private synchronized void loadData(int page) {
        mCurrentPage = page;
        mViewModel.getBuildingList(mType, mSearchKey, mGridId, mCurrentPage);
    }
}
