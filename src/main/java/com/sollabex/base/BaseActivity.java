/*
 * Older base for screens built with xUtils injection. onCreate stores itself as mActivity, injects
 * the layout and views, registers with ActivityTaskManeger, and only then calls init, so init can
 * use the injected fields. It also wraps a BaseSwipeRefreshLayout so a subclass only supplies the
 * refresh callback.
 */
package com.sollabex.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sollabex.witget.BaseSwipeRefreshLayout;

import org.xutils.x;

/**
 * Activity 基类：xUtils 注入布局（@ContentView）和控件（@ViewInject），加入 ActivityTaskManeger，
 * 然后调用 init()
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;

    private BaseSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        x.view().inject(this);
        ActivityTaskManeger.getInstance().addActivity(this);
        init();
    }

    protected abstract void init();

    @Override
    protected void onDestroy() {
        ActivityTaskManeger.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(CharSequence text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void startAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setSwipeRefreshLayout(BaseSwipeRefreshLayout layout) {
        mSwipeRefreshLayout = layout;
    }

    /** 下拉时调用 refresh()，然后收起刷新圈 */
    public void setOnRefreshListener(final BaseSwipeRefreshLayout.OnRefresh onRefresh) {
        // setSwipeRefreshLayout must be called first; otherwise mSwipeRefreshLayout is null and
        // this throws NullPointerException. The spinner is hidden as soon as refresh() returns, so
        // work that refresh() starts in the background finishes without the indicator showing.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            onRefresh.refresh();
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }
}
