/*
 * Shows a paged, searchable list of population records for one type and grid, with
 * pull-to-refresh, load-more and a tap that opens the detail screen. loadData stores the page
 * number and asks PopulationVM for it; results come back through two observed events, where
 * success replaces the list for page 1 or appends for later pages, and an error rolls the page
 * number back and marks load-more as failed. Refresh and load-more each skip while the other is
 * running, and onSearch keeps the keyword and reloads from page 1.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.activity.PopulationDetailActivity;
import com.sollabex.adapter.PopulationAdapter;
import com.sollabex.base.Base2Fragment;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.PopulationBean;
import com.sollabex.databinding.FragmentListBinding;
import com.sollabex.vm.PopulationVM;

import java.util.ArrayList;
import java.util.List;

public class PopulationFragment extends Base2Fragment<FragmentListBinding, PopulationVM> {
    /**
     * Argument key for the person type; the grid id uses the literal key "extra_grid_id" in both
     * getArgs and onSaveInstanceState.
     */
    public static final String EXTRA_TYPE = "type";
    private String mType;    // 人员类型
    private String mGridId;  // 网格id
    private String mSearchKey;  // 搜索关键字

    /**
     * Holds the page most recently requested, or after a failed load-more the page before it. The
     * result observer reads it to choose between replace and append.
     */
    private int mCurrentPage = 1;
    private PopulationAdapter mAdapter;
    
    /**
     * setupViews reads these values through getArguments() with no null check, so the fragment
     * must be given this bundle.
     */
    public static Bundle getArgs(String type, String gridId){
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putString("extra_grid_id", gridId);
        return bundle;
    }
    
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_list;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存数据
        outState.putString(EXTRA_TYPE, mType);
        outState.putString("extra_grid_id", mGridId);
    }
    
    @Override
    protected void setupViews() {
        super.setupViews();
        mType = getArguments().getString(EXTRA_TYPE);
        mGridId = getArguments().getString("extra_grid_id");
        boolean firstLoad = false;
        // The adapter field outlives a recreated view, so only the first setupViews creates it,
        // shows the loading view and requests page 1; later calls reattach the existing adapter
        // and its data.
        if(mAdapter == null){
            mAdapter = new PopulationAdapter();
            firstLoad = true;
            mDataBinding.loading.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mDataBinding.rv.setLayoutManager(manager);
        mDataBinding.rv.setAdapter(mAdapter);
        // 下拉刷新
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh started while load-more is in progress is cancelled at once so the two
                // requests do not overlap.
                if(mAdapter.isLoading()){
                    mDataBinding.srl.setRefreshing(false);
                    return;
                }
                loadData(1);
            }
        });
        // 上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is skipped during a refresh; otherwise it asks for the page after the
                // stored one, e.g. 2 after 1.
                if(mDataBinding.srl.isRefreshing()) return;
                loadData(mCurrentPage+1);
            }
        }, mDataBinding.rv);
        // 列表点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopulationDetailActivity.navigation(getActivity(), mAdapter.getItem(position));
            }
        });
        // 请求结果监听
        mViewModel.getPopulationEvent().observe(this, new Observer<PaginationBean<PopulationBean>>() {
            @Override
            public void onChanged(PaginationBean<PopulationBean> bean) {
                List<PopulationBean> data = bean.getData();
                // A null page is treated as empty, so a refresh with no data clears the list.
                if(data == null){
                    data = new ArrayList<>();
                }
                // Page 1 replaces and higher pages append, e.g. a refresh gives 1 and replaces, a
                // third load-more gives 3 and appends.
                if(mCurrentPage <= 1){
                    mAdapter.replaceData(data);
                }else{
                    mAdapter.addData(data);
                }
                mDataBinding.srl.setRefreshing(false);
                mAdapter.loadMoreComplete();
                // Load-more stays on only while the server reports a next page.
                mAdapter.setEnableLoadMore(bean.hasNextPage());
                mDataBinding.loading.setVisibility(View.GONE);
                // The empty view follows the adapter's whole data, not just this page, so an empty
                // later page keeps the list visible.
                if(mAdapter.getData().isEmpty()){
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                }else{
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.getPopulationErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable e) {
                mDataBinding.srl.setRefreshing(false);
                // mCurrentPage is rolled back after a failed load-more, so the next load-more asks
                // for the page that failed again.
                if(mCurrentPage > 1) mCurrentPage--;
                // Marks the load-more footer as failed so the user can retry; a failed first load
                // just shows the empty view.
                mAdapter.loadMoreFail();
                showToast("加载失败："+e.getMessage());
                mDataBinding.loading.setVisibility(View.GONE);
                if(mAdapter.getData().isEmpty()){
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                }else{
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });
        // Only a newly created adapter triggers the first request, so returning to this view does
        // not reload it.
        if(firstLoad){
            loadData(1);
        }
    }

    @Override
    public void onSearch(String searchKey) {
        // The keyword is kept, so later refreshes and load-mores keep searching with it until the
        // next search.
        mSearchKey = searchKey;
        loadData(1);
    }

    private synchronized void loadData(int page){
        // The page is stored before the request so the result observer knows whether to replace or
        // append.
        mCurrentPage = page;
        mViewModel.requestPopulationList(mType, mSearchKey, mGridId, page);
    }
}
