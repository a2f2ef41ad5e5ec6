/*
 * Gives party-module screens a shared lifecycle and one reusable progress dialog. Subclasses
 * supply only a layout id and their view setup.
 */
package com.galtano.partybuild.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 党建模块 Activity 基类：setContentView(initLayout())，ButterKnife 绑定控件，然后 initUI()、onCreated()
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    private Unbinder mUnbinder;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(initLayout());
        // Binding must come after setContentView, because ButterKnife looks views up in the
        // content already set. initUI can then use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        initUI();
        onCreated();
    }

    protected abstract int initLayout();

    protected abstract void initUI();

    protected void onCreated() {
    }

    public void showProgressView(String message) {
        if (mProgressDialog == null) {
            // The dialog is created on first use and then reused, so later calls only change the
            // message of the same dialog.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void hideProgressView() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so a showing dialog does not outlive its window. Unbind
        // then clears the bound view references before teardown.
        hideProgressView();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
