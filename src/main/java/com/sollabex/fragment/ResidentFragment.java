/*
 * Shows a paged, searchable list of residents filtered by a type and a grid id taken from the
 * arguments, with the data supplied by ResidentVM. loadData stores the requested page in
 * mCurrentPage and asks the view model for it; results return through two LiveData observers, one
 * for data and one for errors. The data observer replaces the list for page 1 and appends for
 * later pages, so mCurrentPage must be set before the response arrives. Pull-to-refresh and
 * load-more each refuse to start while the other is running. Tapping a row opens
 * ResidentDetailActivity for that resident.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.activity.ResidentDetailActivity;
import com.sollabex.adapter.ResidentAdapter;
import com.sollabex.base.Base2Fragment;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.ResidentBean;
import com.sollabex.databinding.FragmentListBinding;
import com.sollabex.vm.ResidentVM;

import java.util.ArrayList;
import java.util.List;

public class ResidentFragment extends Base2Fragment<FragmentListBinding, ResidentVM> {

    public static final String EXTRA_TYPE = "type";

    /**
     * Builds the arguments setupViews reads: the type under EXTRA_TYPE and the grid id under
     * "extra_grid_id".
     */
    public static Bundle getArgs(String type, String gridId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        args.putString("extra_grid_id", gridId);
        return args;
    }

    private String mSearchKey;
    private String mType;
    private String mGridId;
    private ResidentAdapter mAdapter;
    /**
     * One-based page of the last request; the observers use it to choose between replacing and
     * appending.
     */
    private int mCurrentPage = 1;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as getArgs, while setupViews reads them from getArguments.
        outState.putString(EXTRA_TYPE, mType);
        outState.putString("extra_grid_id", mGridId);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        mType = getArguments().getString(EXTRA_TYPE);
        mGridId = getArguments().getString("extra_grid_id");

        boolean notifyNewData = false;

        // The adapter is a field and outlives the view, so when the view is rebuilt its data is
        // reattached; only the first setup shows the loading indicator and requests page 1.
        if (mAdapter == null) {
            notifyNewData = true;
            mDataBinding.loading.setVisibility(View.VISIBLE);
            mAdapter = new ResidentAdapter();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mDataBinding.rv.setLayoutManager(linearLayoutManager);
        mDataBinding.rv.setAdapter(mAdapter);

        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh started during load-more is cancelled by clearing the spinner, so two
                // requests never race on mCurrentPage.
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
                // For example, with page 3 loaded this asks for page 4.
                loadData(mCurrentPage + 1);
            }
        }, mDataBinding.rv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResidentDetailActivity.navigation(getActivity(),
                        (ResidentBean) mAdapter.getItem(position));
            }
        });

        mViewModel.getResidentListEvent().observe(this, new Observer<PaginationBean<ResidentBean>>() {
            @Override
            public void onChanged(@Nullable PaginationBean<ResidentBean> bean) {
                List<ResidentBean> data = bean.getData();
                // A missing list is handled as an empty page, so the empty-view check below still
                // runs.
                if (data == null) {
                    data = new ArrayList<>();
                }

                // Page 1 replaces the contents, as after a refresh or a search; pages 2 and up are
                // appended.
                if (mCurrentPage <= 1) {
                    mAdapter.replaceData(data);
                } else {
                    mAdapter.addData(data);
                }
                mDataBinding.srl.setRefreshing(false);
                mAdapter.loadMoreComplete();
                // hasNextPage turns load-more off at the last page, so the adapter stops asking
                // for more.
                mAdapter.setEnableLoadMore(bean.hasNextPage());

                mDataBinding.loading.setVisibility(View.GONE);
                // Checks the adapter's whole list, not only the page just received.
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getResidentListErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable error) {
                mDataBinding.srl.setRefreshing(false);
                // Marks the failed page so the adapter can retry it. mCurrentPage is moved back
                // so the retry asks for the failed page again as mCurrentPage + 1.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                mAdapter.loadMoreFail();
                showToast("加载失败：" + error.getMessage());

                mDataBinding.loading.setVisibility(View.GONE);
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });

        if (notifyNewData) {
            loadData(1);
        }
    }

    @Override
    public void onSearch(String key) {
        // The key is kept and reused by later refresh and load-more requests; a search always
        // starts again at page 1.
        mSearchKey = key;
        loadData(1);
    }

    /**
     * Each request passes through here, so mCurrentPage always equals the page last asked for.
     */
    private synchronized void loadData(int page) {
        mCurrentPage = page;
        mViewModel.getResidentList(mType, mSearchKey, mGridId, mCurrentPage);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_list;
    }
}
