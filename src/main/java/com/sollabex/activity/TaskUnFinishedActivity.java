/*
 * Runs the follow-up screen for an unfinished work order. It reads the task code and ID from the
 * launching intent, loads the repair detail for the current user, and shows it in a list that
 * collapses under a header. The user then submits a remark as a follow-up record. Each request
 * shows a loading dialog that both of its callbacks close.
 */
package com.sollabex.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.EquipmentSBWXDetailAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.EquipmentSBWXDetailObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 工单未完成跟进界面
 */
@ContentView(R.layout.activity_task_un_finished)
public class TaskUnFinishedActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.iv_zhedie)
    private ImageView iv_zhedie;
    @ViewInject(R.id.rl_zhedie)
    private RelativeLayout rl_zhedie;
    @ViewInject(R.id.rv_sbwx)
    private RecyclerView rv_sbwx;
    @ViewInject(R.id.task_input_remark)
    private EditText task_input_remark;
    @ViewInject(R.id.tv_shelve)
    private TextView tv_shelve;
    @ViewInject(R.id.fl_back_shelve)
    private FrameLayout fl_back_shelve;

    /**
     * Read once in init; both network methods depend on it being non-null.
     */
    private UserLocalObj userLocalObj;

    /**
     * Starts false, but changeType is not called in init, so the list's visibility at first comes
     * from the layout until the first header tap.
     */
    private boolean isOpenOrClose = false;

    /**
     * The follow-up list is loaded only when a local user is available; otherwise the page shows
     * no details, and submitting does nothing because userLocalObj is still null.
     */
    @Override
    protected void init() {
        // Listeners are attached before the user check, so back, collapse and submit respond even
        // when no details load.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (null != userLocalObj) {
            sbwxLoadDateForApp();
        }
    }

    private void initData() {
        fl_back_shelve.setOnClickListener(this);
        rl_zhedie.setOnClickListener(this);
        tv_shelve.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_back_shelve) {
            //返回
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
        } else if (id == R.id.rl_zhedie) {
            //折叠
            isOpenOrClose = !isOpenOrClose;
            changeType();
        } else if (id == R.id.tv_shelve) {
            //提交搁置

            if (task_input_remark.getText().toString().trim().equals("")) {
                showToast("请填写工单处理情况");
                return;
            }else {
                workOrderFollowUpAdd();
            }
        }
    }

    // 工单未完成跟进添加
    private void workOrderFollowUpAdd() {
        if (null == userLocalObj) {
            return;
        }
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Sends the intent's task code and ID (ID -1 if missing), the property and user IDs, the
        // trimmed remark and an empty string in the next text field.
        HttpUtil.workOrderFollowUpAdd(getIntent().getStringExtra("TASK_COOD"),
                getIntent().getIntExtra("TASK_ID", -1),
                userLocalObj.getPropertyId(),
                userLocalObj.getUserId(),
                task_input_remark.getText().toString().trim(),
                "",
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("workOrder",response);
                        String code = JSONParser.getStringFromJsonString("code", response);
                        // On success it toasts and closes the screen. Other codes show the
                        // server's msg, and a failure only closes the dialog, so the remark stays
                        // in place for another try.
                        if ("200".equals(code)) {
                            showToast("操作成功");
                            finish();
                        }else {
                            showToast(JSONParser.getStringFromJsonString("msg",response));
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void sbwxLoadDateForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The task ID falls back to -1 when the intent lacks it, the same default the submit
        // request uses.
        HttpUtil.sbwxLoadDateForApp(getIntent().getStringExtra("TASK_COOD"),
                getIntent().getIntExtra("TASK_ID", -1),
                userLocalObj.getUserId(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("sbwxLoadDateForApp", response);
                        String code = JSONParser.getStringFromJsonString("code", response);
                        // Any other code leaves the header and list empty, with no message.
                        if ("200".equals(code)) {
                            EquipmentSBWXDetailObj obj = JSONParser.JSON2Object(response, EquipmentSBWXDetailObj.class);
                            EquipmentSBWXDetailObj.ObjectBean objectBean = obj.getObject();
                            // Only the first group of the result is shown; an empty outer list
                            // shows an empty list.
                            List<EquipmentSBWXDetailObj.ObjectBean.ResultBean> result = objectBean.getResult().isEmpty()
                                    ? new ArrayList<EquipmentSBWXDetailObj.ObjectBean.ResultBean>()
                                    : objectBean.getResult().get(0);
                            tv_code.setText("单号：" + objectBean.getCode());
                            tv_date.setText(objectBean.getDate());
                            // A new adapter is made on every load and also receives the row count;
                            // the layout manager is set again each time for the same reason.
                            EquipmentSBWXDetailAdapter adapter = new EquipmentSBWXDetailAdapter(R.layout.item_sbwx_detail, mActivity, result.size());
                            rv_sbwx.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_sbwx.setAdapter(adapter);
                            adapter.setNewData(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void changeType() {
        // When expanded, the list is shown with the up arrow; when collapsed it is set to GONE, so
        // it takes no space, and the down arrow is shown.
        if (isOpenOrClose) {
            rv_sbwx.setVisibility(View.VISIBLE);
            iv_zhedie.setBackgroundResource(R.mipmap.arrow_up02);
        } else {
            rv_sbwx.setVisibility(View.GONE);
            iv_zhedie.setBackgroundResource(R.mipmap.arrow_down02);
        }
    }
}
