/*
 * Replaces the frame of Base2Activity with the binding layout itself, overriding both
 * setContentViews and initImmersionBar. mBaseBinding therefore stays null unless a subclass sets
 * it, so setCenterTitle cannot be used here. getToolbar is called only after mDataBinding exists,
 * so it can return a view taken from the binding.
 */
package com.sollabex.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;

import com.gyf.immersionbar.ImmersionBar;
import com.sollabex.R;

/**
 * Base of the detail screens whose layout brings its own collapsing app bar and toolbar: the
 * binding layout is the whole content, the toolbar (getToolbar) goes back and sits under a
 * transparent status bar.
 */
public abstract class BaseDetailActivity<B extends ViewDataBinding, VM extends AndroidViewModel> extends Base2Activity<B, VM> {

    protected abstract Toolbar getToolbar();

    @Override
    protected void setContentViews() {
        mDataBinding = DataBindingUtil.setContentView(this, getContentViewId());
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.mipmap.ic_actionbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // transparentStatusBar lets the collapsing header draw under the status bar. titleBar
        // pushes the toolbar down by the status bar height so the toolbar is not covered.
        ImmersionBar.with(this).transparentStatusBar().titleBar(getToolbar()).init();
    }
}
