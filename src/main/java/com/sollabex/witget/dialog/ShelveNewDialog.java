/*
 * Centered dialog offering up to three ways to handle a task, each opening another screen with the
 * task's identifiers. The constructors store task id, code, status, department id and optionally
 * tags; onCreate binds the three rows and hides the shelve option for one tags value. Each row
 * click builds an Intent with those fields, starts the target activity from the stored activity,
 * and dismisses the dialog. A private reminder request posts to the server and, on code "200",
 * closes the dialog and the finish-order screen.
 */
package com.sollabex.witget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.activity.ShelveDetailActivity;
import com.sollabex.activity.TaskFinishOrderActivity;
import com.sollabex.activity.TaskUnFinishedActivity;
import com.sollabex.adapter.ChooseManAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.bean.ChooseManObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

/**
 * 任务处理方式选择弹框
 */
public class ShelveNewDialog extends Dialog implements View.OnClickListener {


    /**
     * Starts the target screens; it holds the activity passed to the longer constructors, or the
     * Dialog's context in the one-argument form.
     */
    private Context mActivity;
    private int TASK_ID;
    private String DEPARTMENT_ID;
    private TextView tv_check_sure, tv_cancel;
    private List<ChooseManObj.RowsBean> rows;
    private String cood;
    private int id;
    private ChooseManAdapter chooseManAdapter;
    private ImageView iv_cancer;
    private OnDailogClickListener clickListener;
    private RecyclerView rv_taochan, rv_choose_man;
    private RelativeLayout rl_finish_job, rl_shelve_job, rl_shelve_notcomplet;
    private int TASK_STATUS;
    private String TASK_COOD;
    /**
     * Defaults to empty so the finish branch can tell whether tags were passed; only the
     * eight-argument constructor sets it.
     */
    private String tags = "";

    /**
     * This constructor uses the Dialog's context to start screens and leaves the task fields unset.
     */
    public ShelveNewDialog(Context context) {
        super(context);
        this.mActivity = context;
    }

    /**
     * Same as the next constructor but leaves tags empty, so all three rows show and the finish
     * screen gets no tags extra.
     */
    public ShelveNewDialog(Context context, Activity activity, int theme, int TASK_ID, String TASK_COOD, int TASK_STATUS, String DEPARTMENT_ID) {
        super(context, theme);
        this.mActivity = activity;
        this.TASK_ID = TASK_ID;
        this.TASK_COOD = TASK_COOD;
        this.TASK_STATUS = TASK_STATUS;
        this.DEPARTMENT_ID = DEPARTMENT_ID;
    }

    public ShelveNewDialog(Context context, Activity activity, int theme, int TASK_ID, String TASK_COOD, int TASK_STATUS, String DEPARTMENT_ID, String tags) {
        super(context, theme);
        this.mActivity = activity;
        this.TASK_ID = TASK_ID;
        this.TASK_COOD = TASK_COOD;
        this.TASK_STATUS = TASK_STATUS;
        this.DEPARTMENT_ID = DEPARTMENT_ID;
        this.tags = tags;
    }

    /**
     * Callback contract for this dialog: onClick carries a confirm flag with a message, and
     * yaoyiyao receives an ImageView.
     */
    public interface OnDailogClickListener {
        void onClick(boolean isSure, String msg);

        void yaoyiyao(ImageView image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shelve_new_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applied after super.show(), which on the first show runs onCreate, so the rows are
        // already bound when the window is sized to full width and centered.
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
}



    private void initView() {
        rl_finish_job = findViewById(R.id.rl_finish_job);
        rl_shelve_job = findViewById(R.id.rl_shelve_job);
        rl_shelve_notcomplet = findViewById(R.id.rl_shelve_notcomplet);
        rl_finish_job.setOnClickListener(this);
        rl_shelve_job.setOnClickListener(this);
        rl_shelve_notcomplet.setOnClickListener(this);
        // The shelve row is hidden only when tags equals "日常任务"; any other value, including the
        // default, shows it.
        if (tags.equals("日常任务")) {
            rl_shelve_job.setVisibility(View.GONE);
        } else {
            rl_shelve_job.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish_job: {
                Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                intent.putExtra("TASK_ID", TASK_ID);
                intent.putExtra("TASK_COOD", TASK_COOD);
                intent.putExtra("TASK_STATUS", TASK_STATUS);
                // tags is forwarded only when non-empty, so the finish screen sees no "tags" extra
                // when the shorter constructor was used.
                if (!tags.equals("")) {
                    intent.putExtra("tags", tags);
                }
                mActivity.startActivity(intent);
                dismiss();
            }
            break;
            case R.id.rl_shelve_job: {
                Intent intent = new Intent(mActivity, ShelveDetailActivity.class);
                intent.putExtra("TASK_ID", TASK_ID);
                intent.putExtra("TASK_COOD", TASK_COOD);
                intent.putExtra("TASK_STATUS", TASK_STATUS);
                // The shelve and unfinished screens both get TASK_OVERRULE and TASK_ISMASTER fixed
                // at 0 plus the department id, which the finish screen does not receive.
                intent.putExtra("TASK_OVERRULE", 0);
                intent.putExtra("DEPARTMENT_ID", DEPARTMENT_ID);
                intent.putExtra("TASK_ISMASTER", 0);
                mActivity.startActivity(intent);
                dismiss();
            }
            break;
            case R.id.rl_shelve_notcomplet: {
                // Same extras as the shelve row, sent to the unfinished-task screen instead.
                Intent intent = new Intent(mActivity, TaskUnFinishedActivity.class);
                intent.putExtra("TASK_ID", TASK_ID);
                intent.putExtra("TASK_COOD", TASK_COOD);
                intent.putExtra("TASK_STATUS", TASK_STATUS);
                intent.putExtra("TASK_OVERRULE", 0);
                intent.putExtra("DEPARTMENT_ID", DEPARTMENT_ID);
                intent.putExtra("TASK_ISMASTER", 0);
                mActivity.startActivity(intent);
                dismiss();
                break;
            }
        }
    }

    private void managerReminder(String reason) {
        // Sends the stored cood and id with the reason; the reply's code field decides the
        // outcome.
        HttpUtil.managerReminder(cood, id, reason, new HttpCallBack() {
            @Override
            public void onSuccess(String msg) {
                Log.i("managerReminder", msg);
                String string = JSONParser.getStringFromJsonString("code", msg);
                if ("200".equals(string)) {
                    Toast.makeText(mActivity, "操作成功", Toast.LENGTH_SHORT).show();
                    // On success the dialog closes first, then ActivityTaskManeger closes the
                    // finish-order screen; on any other code the server's msg field is shown as a
                    // toast and the dialog stays open.
                    dismiss();
                    ActivityTaskManeger.getInstance().closeActivity(TaskFinishOrderActivity.class);
                } else {
                    Toast.makeText(mActivity, JSONParser.getStringFromJsonString("msg", msg), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void initEvent() {
    }

}
