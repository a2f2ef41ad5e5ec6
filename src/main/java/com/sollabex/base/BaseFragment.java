/*
 * Keeps the host activity captured in onAttach for toasts and for starting screens. It also wraps
 * a BaseSwipeRefreshLayout the same way BaseActivity does.
 */
package com.sollabex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sollabex.witget.BaseSwipeRefreshLayout;

/**
 * Fragment 基类：子类在 onCreateView 里用 xUtils 注入自己的布局，基类只保存宿主 Activity
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    private BaseSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. Before onAttach, mActivity is
        // null, so showToast and startAty only work once the fragment is attached.
        mActivity = (Activity) context;
    }

    public void showToast(CharSequence text) {
        Toast.makeText(mActivity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void startAty(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void setSwipeRefreshLayout(BaseSwipeRefreshLayout layout) {
        mSwipeRefreshLayout = layout;
    }

    /** 下拉时调用 refresh()，然后收起刷新圈 */
    public void setOnRefreshListener(final BaseSwipeRefreshLayout.OnRefresh onRefresh) {
        // setSwipeRefreshLayout must be called first, otherwise mSwipeRefreshLayout is null and
        // this throws NullPointerException.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            onRefresh.refresh();
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }
}
