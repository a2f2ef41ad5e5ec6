/*
 * Lists the grid managers around one grid and lets the user dial any of them. The grid id from the
 * intent is sent to HomeVM, which is asked again on every swipe-to-refresh. Results and errors
 * come back through two LiveData observers. Both observers clear the refresh and loading
 * indicators. Both also toggle the empty view based on what the adapter currently holds.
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
import com.sollabex.adapter.GridManagerAdapter;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.GridManagerBean;
import com.sollabex.databinding.ActivityListBinding;
import com.sollabex.util.PhoneUtil;
import com.sollabex.vm.HomeVM;

import java.util.List;

public class GridManagerListActivity extends Base2Activity<ActivityListBinding, HomeVM> {

    /**
     * Created once in setupViews and reused by the refresh path and both observers.
     */
    private GridManagerAdapter mAdapter;
    private String mGridId;

    /**
     * Opens the list for a grid id; adds FLAG_ACTIVITY_NEW_TASK when the context is not an
     * Activity.
     */
    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, GridManagerListActivity.class);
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

    @Override
    protected void setupViews() {
        super.setupViews();
        // Turns off fitsSystemWindows on the base root so the immersion bar set up below controls
        // the top inset.
        mBaseBinding.getRoot().setFitsSystemWindows(false);
        setCenterTitle("周边网格员");
        mGridId = getIntent().getStringExtra("extra_grid_id");

        // The loading view is shown only when the adapter is first created, so a swipe refresh
        // relies on the SwipeRefreshLayout spinner instead.
        if (mAdapter == null) {
            mAdapter = new GridManagerAdapter();
            mDataBinding.loading.setVisibility(View.VISIBLE);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mDataBinding.rv.setLayoutManager(layoutManager);
        mDataBinding.rv.setAdapter(mAdapter);
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The list is loaded whole with no paging, so the adapter's load-more footer is disabled.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id phone dial; the row's bean is read back from
                // the adapter by position.
                if (view.getId() == R.id.phone) {
                    GridManagerBean bean = (GridManagerBean) mAdapter.getItem(position);
                    PhoneUtil.callPhone(GridManagerListActivity.this, bean.getPhone());
                }
            }
        });

        // The adapter's contents are replaced completely on each result. Emptiness is judged after
        // the replacement, so an empty list from the server shows llEmpty.
        mViewModel.getManagerListEvent().observe(this, new Observer<List<GridManagerBean>>() {
            @Override
            public void onChanged(List<GridManagerBean> beans) {
                mAdapter.replaceData(beans);
                mDataBinding.srl.setRefreshing(false);
                mDataBinding.loading.setVisibility(View.GONE);
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });
        // On failure the previous rows are kept and a toast shows the error message; llEmpty
        // appears only if nothing was loaded before.
        mViewModel.getManagerListErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                mDataBinding.srl.setRefreshing(false);
                showToast("加载失败：" + throwable.getMessage());
                mDataBinding.loading.setVisibility(View.GONE);
                if (mAdapter.getData().isEmpty()) {
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        });

        // The first request is sent after both observers are attached; swipe-to-refresh sends the
        // same request again.
        loadData();
    }

    /**
     * Locks on the activity and forwards the stored grid id; the response reaches the UI only
     * through the observers registered in setupViews.
     */
    private synchronized void loadData() {
        mViewModel.getGridManagerManagers(mGridId);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(mBaseBinding.toolbar)
                .navigationBarColor("#0994dc")
                .init();
        mBaseBinding.toolbar.setNavigationIcon(R.mipmap.ic_actionbar_back_white);
        mBaseBinding.toolbar.setBackgroundResource(R.drawable.gradual_change);
        mBaseBinding.title.setTextColor(Color.WHITE);
    }
}
