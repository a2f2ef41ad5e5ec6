/*
 * Bottom-anchored filter dialog that loads the available statuses from the server into a
 * three-column grid, lets the user pick at most one, and reports the pick when the confirm view is
 * tapped. onCreate inflates the layout, binds views and immediately sends the request while a
 * dimmed spinner is shown; the spinner is dismissed on success and failure alike. Taps on the grid
 * only update the status field; nothing is reported until tv_checked is clicked, while tv_nonovice
 * closes without reporting. A tap outside does not close it.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.ScreenSelectAdapter;
import com.sollabex.bean.ScreenDialogObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.view.CustomDatePicker;
import com.sollabex.witget.dialog.KProgressHUD;

import java.util.List;

/**
 * 筛选弹框
 */
public class ScreenDialog02 extends Dialog implements View.OnClickListener {
    private RecyclerView rv_task_type;
    private TextView tv_nonovice, tv_checked;
    private LinearLayout renwu_layout;
    private boolean isChecked = false;
    private CustomDatePicker mDatePicker, mDatePicker02;
    /**
     * Status string of the selected item; it stays empty until a row is picked, goes back to empty
     * when the selection is cleared, and is what the listener receives on confirm.
     */
    private String status = "";
    /**
     * Parsed reply, kept after the request completes.
     */
    private ScreenDialogObj screenDialogObj;
    /**
     * Adapter's selected index after the last tap, -1 for none.
     */
    private int singItemPosition = -1;

    private Context context;

    /**
     * This constructor leaves typeCode null.
     */
    public ScreenDialog02(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only decides whether renwu_layout is shown; see initView.
     */
    private String typeCode;
    private KProgressHUD hud;

    public ScreenDialog02(Context context, int theme, String typeCode) {
        super(context, theme);
        this.context = context;
        this.typeCode = typeCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_dialog02);
        setCanceledOnTouchOutside(false);

        initView();
        gridEventsGetAllStatus();
    }

    private void gridEventsGetAllStatus() {
        // The HUD is created and shown before the request so the dimmed spinner covers the dialog
        // until a reply or failure arrives.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        HttpUtil.gridEventsGetAllStatus(new HttpCallBack() {
            @Override
            public void onSuccess(String msg) {
                hud.dismiss();

                Log.i("gridEventsGetAllStatus", msg);
                String string = JSONParser.getStringFromJsonString("code", msg);
                // Only a reply whose code field is "200" fills the grid; other codes leave it
                // empty with the spinner already gone.
                if ("200".equals(string)) {
                    screenDialogObj = JSONParser.JSON2Object(msg, ScreenDialogObj.class);
                    final List<ScreenDialogObj.DataBean> dataBeans = screenDialogObj.getData();
                    final ScreenSelectAdapter labelSelectAdapter = new ScreenSelectAdapter(R.layout.screen_select_item, dataBeans.size());
                    // Three columns, so for example seven statuses lay out as rows of 3, 3 and 1.
                    rv_task_type.setLayoutManager(new GridLayoutManager(context, 3));
                    rv_task_type.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.setNewData(dataBeans);
                    labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            labelSelectAdapter.singlesel(position);
                            List<ScreenDialogObj.DataBean> data = adapter.getData();
                            // After singlesel, -1 here means the tap cleared the selection, so
                            // status resets to empty; otherwise the clicked row's status is kept.
                            singItemPosition = labelSelectAdapter.getSingItemPosition();
                            if (-1 != singItemPosition) {
                                status = data.get(position).getStatus();
                            } else {
                                status = "";
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                hud.dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the window exists; the dialog spans the width and sits at
        // the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    private void initView() {
        rv_task_type = findViewById(R.id.rv_task_type);
        tv_nonovice = findViewById(R.id.tv_nonovice);
        tv_checked = findViewById(R.id.tv_checked);
        renwu_layout = findViewById(R.id.renwu_layout);

        // The renwu_layout section shows only when typeCode is null or empty, as with the
        // one-argument constructor, and is hidden for any non-empty code.
        renwu_layout.setVisibility(TextUtils.isEmpty(typeCode) ? View.VISIBLE : View.GONE);

        tv_nonovice.setOnClickListener(this);
        tv_checked.setOnClickListener(this);
    }


    public interface TVLoadingListener {
        /**
         * Receives the selected status, or an empty string when nothing is selected.
         */
        void onItemClick(String status);
    }

    private ScreenDialog02.TVLoadingListener tvLoadingListener;

    public void setTVLoadingListener(ScreenDialog02.TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nonovice:
                dismiss();
                break;
            case R.id.tv_checked: {
                if (tvLoadingListener != null) {
                    // Reports status as it stood after the last grid tap, then closes; with no
                    // listener set the tap just closes the dialog.
                    tvLoadingListener.onItemClick(status);
                }
                dismiss();
            }
            break;
        }
    }
}
