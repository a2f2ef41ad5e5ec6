/*
 * A bottom-anchored sheet that loads rows from HttpUtil.repairRequestReply when it is created and
 * lists them. The tapped row's name goes to a TVLoadingListener, and the sheet then closes.
 * onCreate binds the views in initView before starting the request, because the success callback
 * writes into rv_repair. Rows appear only when the response code is "200"; otherwise the sheet
 * stays open with an empty list. The tv_sure button closes it without reporting anything.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.RepairRequestReplyAdapter;
import com.sollabex.bean.RepairRequestReplyObj;
import com.sollabex.bean.TaskServiceObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairRequestReplyDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageView iv_cancer;
    private RecyclerView rv_order_service;
    private RecyclerView rv_repair;
    private TextView tv_sure;

    private List<TaskServiceObj> datas = new ArrayList<>();


    private int detailsId;
    private String cood;

    /**
     * Optional; when it is null, a tap still closes the sheet but reports nothing.
     */
    private TVLoadingListener tvLoadingListener;

    public RepairRequestReplyDialog(Context context) {
        super(context);
    }

    public RepairRequestReplyDialog(Context context, int themeResId, String cood, int detailsId) {
        super(context, themeResId);
        this.context = context;
        this.cood = cood;
        this.detailsId = detailsId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_request_reply_dialog);
        setCanceledOnTouchOutside(true);
        initView();

        // Runs only after initView so that rv_repair is bound before the callback uses it.
        followUpLoadByQuery();


    }

    private void initEvent() {

        iv_cancer.setOnClickListener(this);
    }

    private void followUpLoadByQuery() {
        // The literal "repairRequestReply" is the only argument besides the callback; nothing from
        // the constructor is sent.
        HttpUtil.repairRequestReply("repairRequestReply",new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("repairRequestReply", result);
                String status = JSONParser.getStringFromJsonString("code", result);
                // Only a code equal to the string "200" fills the list; any other code leaves it
                // empty.
                if ("200".equals(status)) {
                    RepairRequestReplyObj orderDetailsReportObj = JSONParser
                            .JSON2Object(result, RepairRequestReplyObj.class);
                    List<RepairRequestReplyObj.RowsBean> rsults = orderDetailsReportObj.getRows();




                    // A new adapter and layout manager are installed on rv_repair each time a load
                    // succeeds.
                    RepairRequestReplyAdapter taskSendOrderServiceAdapter = new RepairRequestReplyAdapter(R.layout.repair_request_replay_dialog_item,context);
                    rv_repair.setLayoutManager(new LinearLayoutManager(context));
                    rv_repair.setAdapter(taskSendOrderServiceAdapter);
                    taskSendOrderServiceAdapter.setNewData(rsults);
                    taskSendOrderServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The name is taken from the adapter's data at the tapped position;
                            // for example, tapping the first row reports the name of
                            // getRows().get(0).
                            List<RepairRequestReplyObj.RowsBean> itemResults = adapter.getData();
                            if (tvLoadingListener!=null){
                                tvLoadingListener.onContent(itemResults.get(position).getName());
                            }

                            dismiss();

                        }
                    });

                }

            }

            // A failed request has no effect, so the sheet stays open with an empty list and no
            // message.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void show() {
        super.show();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity BOTTOM pins the sheet to the lower edge, while the width fills the screen and
        // the height wraps the content.
        p.gravity = Gravity.BOTTOM; //设置dialog的重心
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(p);
    }

    private void initView() {




        rv_repair = findViewById(R.id.rv_repair);
        tv_sure = findViewById(R.id.tv_sure);
        // The dialog's own onClick handles this button.
        tv_sure.setOnClickListener(this);


    }




    @Override
    public void onClick(View v) {
        // Only tv_sure is matched; any other id reaches default and does nothing.
        switch (v.getId()){


            case R.id.tv_sure:
                dismiss();

                break;

            default:
                break;

        }
    }

    public void setPhone_number(String phoneNumber) {


    }

    /**
     * The click handler reads this field at tap time, so a listener registered after the rows load
     * still receives the name.
     */
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }


    public interface TVLoadingListener {

        public void onContent(String tvheader);


    }
}
