/*
 * Tracks one loading dialog in a static field. Creating a new one first closes the last, so at
 * most one is remembered.
 */
package com.sollabex.util;

import android.app.Dialog;
import android.content.Context;

import com.sollabex.R;

/**
 * 加载中对话框：createLoadingDialog 创建（调用方 show），closeLoadingDialog 关闭最近创建的一个
 */
public class LoadingDialogUtils {

    private static Dialog mLoadingDialog;

    public static Dialog createLoadingDialog(Context context) {
        closeLoadingDialog();
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        // Back closes it; a tap outside does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        mLoadingDialog = dialog;
        return dialog;
    }

    public static void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared even if the dialog was never shown, so a second close does nothing.
            mLoadingDialog = null;
        }
    }
}
