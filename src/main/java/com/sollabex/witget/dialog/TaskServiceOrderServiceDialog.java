/*
 * When created, the dialog binds its close image and list, then asks HttpUtil.followUpLoadByQuery
 * for the records of the cood and detailsId given to the four-argument constructor. On a "200"
 * answer, the rows of the parsed TaskFollowUpObj go into a TaskFollowUpAdapter on a vertical list.
 * Any other code, or a failure, leaves the list without an adapter. show() sizes the window after
 * the base show has created it.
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
import com.sollabex.adapter.TaskFollowUpAdapter;
import com.sollabex.bean.TaskFollowUpObj;
import com.sollabex.bean.TaskServiceObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Close-button dialog that queries follow-up records for cood and detailsId and lists them on a
 * "200" answer.
 */
public class TaskServiceOrderServiceDialog extends Dialog implements View.OnClickListener {
    private RecyclerView rv_order_service;
    /**
     * cood and detailsId are set only by the four-argument constructor; with the one-argument
     * constructor they are still null and 0 when the query runs.
     */
    private String cood;
    private int detailsId;
    private Context context;
    private List<TaskServiceObj> datas = new ArrayList<>();
    private ImageView iv_cancer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_service_order_service_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
        // The query is sent on every creation, after initView, because its callback writes into
        // rv_order_service.
        followUpLoadByQuery();
    }

    private void initEvent() {
        iv_cancer.setOnClickListener(this);
    }

    private void followUpLoadByQuery() {
        HttpUtil.followUpLoadByQuery(cood,detailsId,new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("taskNewBaoxiuType", result);
                String code=JSONParser.getStringFromJsonString("code",result);
                if("200".equals(code)){
                    // The adapter and layout manager are created inside the callback, so the list
                    // has no adapter until a successful answer arrives.
                    TaskFollowUpAdapter adapter = new TaskFollowUpAdapter(R.layout.task_follow_up_item);
                    rv_order_service.setLayoutManager(new LinearLayoutManager(getContext()));
                    rv_order_service.setAdapter(adapter);
                    adapter.setNewData(JSONParser.JSON2Object(result, TaskFollowUpObj.class).getRows());
                }
            }

            // Failures are ignored, leaving the list without an adapter.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public TaskServiceOrderServiceDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // The layout parameters are applied after super.show() so they act on the created window:
        // full width, content height, centered, with the decor padding cleared.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    private void initView() {
        iv_cancer=findViewById(R.id.iv_cancer);
        rv_order_service = findViewById(R.id.rv_order_service);
    }

    private TVLoadingListener tvLoadingListener;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.iv_cancer){
            dismiss();
        }
    }

    public TaskServiceOrderServiceDialog(Context context, int themeResId, String cood, int detailsId) {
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
