/*
 * A fluent wrapper: create() and the setters record a style and a dim amount. The first show()
 * builds a borderless dialog around the indicator and keeps it for every later show() and
 * dismiss(). Because the dialog is built only once, settings changed after the first show() do not
 * reach it.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sollabex.R;

/**
 * 请求中的提示框：屏幕中间圆角深色背景上的转圈控件，背后按 dimAmount 变暗
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Style mStyle = Style.SPIN_INDETERMINATE;
    /**
     * With the default of 0 the dim flag is still set, but the screen behind is not darkened.
     */
    private float mDimAmount = 0f;
    private Dialog mDialog;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        // Calling show() while the dialog is visible does nothing, so repeated calls do not stack
        // dialogs.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // Before any show() the dialog is null, and this does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable: back and outside taps do not close it, so callers must
        // call dismiss().
        dialog.setCancelable(false);
        FrameLayout background = new FrameLayout(mContext);
        background.setBackgroundResource(R.drawable.kprogresshud_background);
        int padding = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        background.setPadding(padding, padding, padding, padding);
        background.addView(createIndicator(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(background);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the rounded drawable and its 20 dp padding
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(mDimAmount);
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    private View createIndicator() {
        switch (mStyle) {
            case SPIN_INDETERMINATE:
            // Every style, including any unlisted one, falls back to SpinView.
            default:
                return new SpinView(mContext);
        }
    }
}
