/*
 * Shows the current user's complaint records for their property in a list with a close image,
 * using the same layout as the follow-up dialog. onCreate binds the views, then reads the locally
 * stored user from ConstantParser. The query is sent only when a stored user exists, so without
 * one the list stays empty. A "200" answer is parsed into TaskServiceToushuHousObj and its rows
 * are fed to a TaskServiceToushuHousAdapter; other answers and failures change nothing.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.TaskServiceToushuHousAdapter;
import com.sollabex.bean.TaskServiceObj;
import com.sollabex.bean.TaskServiceToushuHousObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskServiceToushuHousDialog extends Dialog implements View.OnClickListener {
    private RecyclerView rv_order_service;
    private String cood;
    private int detailsId;
    private Context context;
    private List<TaskServiceObj> datas = new ArrayList<>();
    private ImageView iv_cancer;
    /**
     * Set in onCreate; followUpLoadByQuery reads the user id and property id from it.
     */
    private UserLocalObj userLocalObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_service_order_service_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
        // Read after initView, so the views already exist before any answer can arrive.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (null != userLocalObj) {
            followUpLoadByQuery();
        }
    }

    private void initEvent() {
        iv_cancer.setOnClickListener(this);
    }

    private void followUpLoadByQuery() {
        // Precondition: userLocalObj is non-null, which onCreate checks before calling this
        // method.
        HttpUtil.reportComplaintLoadByQuery(userLocalObj.getUserId(),userLocalObj.getPropertyId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("plaintLoadByQuery", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    TaskServiceToushuHousObj taskServiceToushuHousObj = JSONParser.JSON2Object(result, TaskServiceToushuHousObj.class);
                    List<TaskServiceToushuHousObj.RowsBean> rowsBeans = taskServiceToushuHousObj.getRows();
                    TaskServiceToushuHousAdapter taskServiceToushuHousAdapter = new TaskServiceToushuHousAdapter(R.layout.task_servicetoushuhous_item);
                    // Takes the context field, which only the four-argument constructor sets.
                    rv_order_service.setLayoutManager(new LinearLayoutManager(context));
                    rv_order_service.setAdapter(taskServiceToushuHousAdapter);
                    taskServiceToushuHousAdapter.setNewData(rowsBeans);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public TaskServiceToushuHousDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the created window is sized full width and content height,
        // centered, with the decor padding cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    private void initView() {
        iv_cancer = findViewById(R.id.iv_cancer);
        rv_order_service = findViewById(R.id.rv_order_service);
    }

    private TVLoadingListener tvLoadingListener;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancer) {
            dismiss();
        }
    }

    public TaskServiceToushuHousDialog(Context context, int themeResId, String cood, int detailsId) {
        super(context, themeResId);
        this.context = context;
        this.cood = cood;
        this.detailsId = detailsId;
    }

    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    public interface TVLoadingListener {
        void onContent(String content);
    }

    public void setPhone_number(String phone_number) {

    }
}
