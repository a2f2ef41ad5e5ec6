/*
 * Ties the view bindings of party-module fragments to the view itself: they are made with each
 * view and released with it, so init runs again whenever the view is recreated.
 */
package com.galtano.partybuild.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 党建模块 Fragment 基类：填充 initLayout()，ButterKnife 绑定控件，然后 init()
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity. mActivity is set at attach, before
        // onCreateView runs.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected abstract int initLayout();

    protected abstract void init();

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
