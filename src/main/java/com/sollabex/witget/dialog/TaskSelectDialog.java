/*
 * Shows a bottom-anchored, full-width picker that lists repair type rows in a TaskSelectAdapter,
 * reports the tapped row's repair type through OnDialogClickListener and then closes. The title,
 * selected title, row list and adapter type live in fields, so they can be set before the dialog
 * is shown. onCreate binds the views, and initView then pushes those fields into the views and
 * adapter. Setters called after creation also update the live views or adapter at once, so values
 * set before or after show both take effect; the cancel view only dismisses.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.TaskSelectAdapter;
import com.sollabex.bean.RepairTypeObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择弹框
 */
public class TaskSelectDialog<T> extends Dialog implements View.OnClickListener {
    private static final String TAG = TaskSelectDialog.class.getSimpleName();
    private TextView task_dialog_cancel;
    private RecyclerView task_dialog_rv_content;
    private TaskSelectAdapter adapter;
    private LinearLayout title_layout;
    private TextView task_dialog_title;
    //标题文字
    private String title = "";
    //选中项标题
    private String selectTitle = "";
    private List<T> mData;
    //列表数据
    List<RepairTypeObj.RowsBean> repairTypeList = new ArrayList<>();
    /**
     * Passed to the TaskSelectAdapter constructor whenever initView builds the adapter; what each
     * value means is decided by the adapter.
     */
    private String ADAPTER_TYPE = "SINHLE_TYPE";
    private OnDialogClickListener dialogClickListener;

    public List<RepairTypeObj.RowsBean> getRepairTypeList() {
        return repairTypeList;
    }

    /**
     * Before onCreate the adapter is null, so only the field is kept and initView hands it over
     * later; after creation the live adapter is updated immediately.
     */
    public void setRepairTypeList(List<RepairTypeObj.RowsBean> repairTypeList) {
        this.repairTypeList = repairTypeList;
        if(null != adapter){
            adapter.setRepairTypeList(repairTypeList);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Hides the whole title row when the title is null or empty and returns this for chaining.
     * Both view updates are skipped until onCreate has looked the views up, and initView applies
     * the stored title then.
     */
    public TaskSelectDialog setTitle(String title) {
        this.title = title;
        if(null != task_dialog_title){
            task_dialog_title.setText(title);
        }
        if(null != title_layout){
            title_layout.setVisibility( TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    /**
     * Until the adapter exists this is only stored, because initView passes selectTitle into the
     * adapter constructor.
     */
    public TaskSelectDialog setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
        if(null != adapter){
            adapter.setSelectTitle(selectTitle);
        }
        return this;
    }

    public String getADAPTER_TYPE() {
        return ADAPTER_TYPE;
    }

    /**
     * Calls initView again. Once the dialog is created, this builds a new adapter with this type
     * and re-applies the current list, title and listeners. Before creation only the window
     * attributes are applied, and the adapter is built later in onCreate with this type.
     */
    public TaskSelectDialog setADAPTER_TYPE(String ADAPTER_TYPE) {
        this.ADAPTER_TYPE = ADAPTER_TYPE;
        initView();
        return this;
    }

    public TaskSelectDialog setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    public TaskSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TaskSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TaskSelectDialog(Context context) {
        super(context);
    }

    public TaskSelectDialog(List<T> pData, Context context, int themeResId) {
        super(context, themeResId);
        this.mData = pData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before initView runs, because initView skips every
        // view-dependent step while they are null.
        setContentView(R.layout.dailog_task_select);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        title_layout = findViewById(R.id.title_layout);
        task_dialog_title = findViewById(R.id.task_dialog_title);
        task_dialog_rv_content = findViewById(R.id.task_dialog_rv_content);
        task_dialog_cancel = findViewById(R.id.task_dialog_cancel);
        initView();
    }

    private void initView() {
        if (null != task_dialog_rv_content) {
            adapter = new TaskSelectAdapter(getContext(), ADAPTER_TYPE, selectTitle);
            task_dialog_rv_content.setAdapter(adapter);
            task_dialog_rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
            // A tap always reports a positive result with the row's repair type, then closes the
            // dialog; the listener runs before dismiss.
            adapter.setOnItemClickListener(new TaskSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String repairType) {
                    if (null != dialogClickListener) {
                        dialogClickListener.onClick(true, repairType);
                    }
                    dismiss();
                }

                @Override
                public void onHeaderItemClick(int position) {
                }
            });
        }
        if (null != title_layout) {
            task_dialog_title.setText(title);
            title_layout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setRepairTypeList(repairTypeList);
        }
        if (null != task_dialog_cancel) {
            task_dialog_cancel.setOnClickListener(this);
        }
        // Sets the window to full width and content height, pinned to the bottom edge; clearing
        // the decor padding lets the content reach the screen edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view registers this listener, so this id check covers the one case that
        // dismisses.
        if (v.getId() == R.id.task_dialog_cancel) {
            dismiss();
        }
    }

    public interface OnDialogClickListener {

        /**
         * 回调监听事件
         *
         * @param isPositive true 确认事件
         * @param s 传出事件
         */
        void onClick(boolean isPositive, String s);
    }
}
