/*
 * Bottom-anchored single-choice list dialog: each string in contentList becomes a row, the row
 * matching selectTitle is drawn as selected, and tapping any row passes its text to the click
 * listener and closes the dialog. Content comes from the list constructor, which turns each
 * element into text, or from setContentList; title and selectTitle may be set before or after
 * creation. onCreate binds the views, builds the adapter from the current array and sizes the
 * window. The nested adapter stores OtherLocalObj rows and sets each one's select flag by title
 * whenever data is set.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.OtherLocalObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选弹框
 */
public class SingelSelectDialog<T> extends Dialog implements View.OnClickListener {

    private static final String TAG = SingelSelectDialog.class.getSimpleName();

    private TextView task_dialog_cancel;//取消
    private String title = "";//标题
    private TextView task_dialog_title;//标题
    private RecyclerView task_dialog_rv_content;//内容
    /**
     * Row texts; the tapped index reads back the text sent to the listener, so its order must
     * match the adapter rows.
     */
    private String[] contentList;
    private LinearLayout title_layout;
    /**
     * Text of the row to show as selected, matched by exact string equality against each row's
     * title.
     */
    private String selectTitle = "";

    /**
     * The list's items, as text, are the rows; setContentList may still replace them.
     */
    public SingelSelectDialog(List<T> mData, Context mActivity, int theme) {
        super(mActivity, theme);
        // Each element is converted with String.valueOf, so a List<Integer> of 3 and 5 gives rows
        // "3" and "5", and a null element gives "null".
        contentList = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            contentList[i] = String.valueOf(mData.get(i));
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Can be called before onCreate, when the text is only stored and later applied in initView;
     * afterwards it updates the view directly. An empty or null title hides the title bar.
     */
    public SingelSelectDialog setTitle(String title) {
        this.title = title;
        if (task_dialog_title != null) {
            task_dialog_title.setText(title);
        }
        if (title_layout != null) {
            title_layout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * Before onCreate only the array is stored and initView builds the rows; afterwards a new
     * adapter replaces the old one. This new adapter starts with its own default selectTitle
     * rather than the dialog's, and a later setSelectTitle only affects row flags at the next
     * setNewData.
     */
    public void setContentList(final String[] contentList) {
        this.contentList = contentList;
        if (task_dialog_rv_content != null) {
            adapter = new SingelSelectAdapter(R.layout.dailog_task_select_item);
            task_dialog_rv_content.setAdapter(adapter);
            task_dialog_rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (dialogClickListener != null) {
                        // The listener receives the text at the tapped position of the array
                        // passed here, and the dialog closes even with no listener.
                        dialogClickListener.onClick(true, contentList[position]);
                    }
                    dismiss();
                }
            });
            List<OtherLocalObj> objectList = new ArrayList<>();
            for (int i = 0; i < contentList.length; i++) {
                OtherLocalObj otherLocalObj = new OtherLocalObj();
                otherLocalObj.setTitle(contentList[i]);
                selectTitle.equals(contentList[i]);
                objectList.add(otherLocalObj);
            }
            adapter.setNewData(objectList);
        }
    }

    /**
     * Stored for the next initView; if the adapter exists it is told as well, but existing rows
     * keep their flags until data is set again.
     */
    public SingelSelectDialog setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
        if (adapter != null) {
            adapter.setSelectTitle(selectTitle);
        }
        return this;
    }

    private SingelSelectDialog.SingelSelectAdapter adapter;

    public SingelSelectDialog(Context context) {
        super(context);
    }

    public SingelSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Lets the caller preselect a row by its text before the dialog is created.
     */
    public SingelSelectDialog(Context context, int theme, String selectTitle) {
        super(context, theme);
        this.selectTitle = selectTitle;
    }

    protected SingelSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_task_select);
        // Touching outside or pressing back closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        title_layout = findViewById(R.id.title_layout);
        task_dialog_title = findViewById(R.id.task_dialog_title);
        task_dialog_rv_content = findViewById(R.id.task_dialog_rv_content);
        task_dialog_cancel = findViewById(R.id.task_dialog_cancel);
        // initView reads contentList, so it must come from the list constructor or from
        // setContentList before show(); with a null array the loop throws.
        initView();
    }

    private void initView() {
        if (task_dialog_rv_content != null) {
            adapter = new SingelSelectDialog.SingelSelectAdapter(R.layout.dailog_task_select_item);
            task_dialog_rv_content.setAdapter(adapter);
            task_dialog_rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (dialogClickListener != null) {
                        dialogClickListener.onClick(true, contentList[position]);
                    }
                    dismiss();
                }
            });
            List<OtherLocalObj> objectList = new ArrayList<>();
            for (int i = 0; i < contentList.length; i++) {
                OtherLocalObj otherLocalObj = new OtherLocalObj();
                otherLocalObj.setTitle(contentList[i]);
                selectTitle.equals(contentList[i]);
                objectList.add(otherLocalObj);
            }
            // selectTitle must reach the adapter before setNewData, because setNewData is where
            // each row's select flag is computed.
            adapter.setSelectTitle(selectTitle);
            adapter.setNewData(objectList);
        }
        if (title_layout != null) {
            // title_layout and task_dialog_title come from the same layout, so the text is set
            // whenever the bar exists; the bar is hidden for an empty or null title.
            task_dialog_title.setText(title);
            title_layout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        task_dialog_cancel.setOnClickListener(this);
        // Window sizing happens here inside onCreate, not in show(): full width, content height,
        // anchored to the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private OnDialogClickListener dialogClickListener;

    public SingelSelectDialog setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_dialog_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Adapter whose rows carry a select flag; convert maps that flag to the TextView's selected
     * state so the item layout can style the chosen row.
     */
    class SingelSelectAdapter extends BaseQuickAdapter<OtherLocalObj, BaseViewHolder> {

        private String selectTitle = "";

        public SingelSelectAdapter(int layoutResId) {
            super(layoutResId);
        }

        public void setSelectTitle(String selectTitle) {
            this.selectTitle = selectTitle;
        }

        @Override
        public void setNewData(List<OtherLocalObj> objectList) {
            // The base call stores the rows; the loop then sets each row's flag by comparing its
            // title with selectTitle, so selectTitle "B" over rows A, B, C marks only B, and
            // notifyDataSetChanged redraws them.
            super.setNewData(objectList);
            List<OtherLocalObj> mObjectList = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                OtherLocalObj obj = getData().get(i);
                if (selectTitle.equals(obj.getTitle())) {
                    obj.setSelect(true);
                } else {
                    obj.setSelect(false);
                }
                mObjectList.add(obj);
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherLocalObj item) {
            TextView title = helper.getView(R.id.title);
            title.setText(item.getTitle());
            // The selected state is what state-list colors or drawables in the item layout can
            // react to.
            title.setSelected(item.isSelect());
        }
    }

    public interface OnDialogClickListener {
        /**
         * Called with true and the tapped row's text; the cancel view dismisses without calling
         * it.
         */
        void onClick(boolean isSure, String msg);
    }
}
