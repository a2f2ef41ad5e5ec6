/*
 * Shows one work order and lets the user shelve it. init loads the order's code, date and detail
 * rows using the TASK_COOD and TASK_ID extras and the stored user id. The shelve button sends the
 * same extras together with the reason. Both responses count as success only when the JSON code
 * field is the string 200.
 */
package com.sollabex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.EquipmentSBWXDetailAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.EquipmentSBWXDetailObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 工单搁置: shows the order (TASK_ID, TASK_COOD) and shelves it with the reason typed in.
 */
@ContentView(R.layout.activity_shelve_detail)
public class ShelveDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_shelve)
    private FrameLayout fl_back_shelve;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.rv_sbwx)
    private RecyclerView rv_sbwx;
    @ViewInject(R.id.task_input_remark)
    private EditText task_input_remark;
    @ViewInject(R.id.tv_shelve)
    private TextView tv_shelve;

    @Override
    protected void init() {
        fl_back_shelve.setOnClickListener(this);
        tv_shelve.setOnClickListener(this);
        // TASK_ID falls back to -1 when the extra is missing, and the request is still sent with
        // that value.
        HttpUtil.sbwxLoadDateForApp(getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1),
                ConstantParser.getUserLocalObj().getUserId(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // On any other code, and on failure below, the views keep their layout
                        // defaults and no message is shown.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                            EquipmentSBWXDetailObj.ObjectBean objectBean = JSONParser.JSON2Object(response, EquipmentSBWXDetailObj.class).getObject();
                            // getResult() returns a list of lists, and only the first group of
                            // rows is shown.
                            List<EquipmentSBWXDetailObj.ObjectBean.ResultBean> result = objectBean.getResult().get(0);
                            tv_code.setText("单号：" + objectBean.getCode());
                            tv_date.setText(objectBean.getDate());
                            // A new adapter is made for each response and receives the row count
                            // as its third argument, along with the item layout.
                            EquipmentSBWXDetailAdapter adapter = new EquipmentSBWXDetailAdapter(R.layout.item_sbwx_detail, mActivity, result.size());
                            rv_sbwx.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_sbwx.setAdapter(adapter);
                            adapter.setNewData(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_back_shelve) {
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
        } else if (view.getId() == R.id.tv_shelve) {
            String remark = task_input_remark.getText().toString().trim();
            // Trimmed first, so a reason of only whitespace is rejected before any request is
            // sent.
            if (remark.equals("")) {
                showToast("请填写搁置原因");
                return;
            }
            // The dialog is closed in both callbacks below, whether the server answers or the
            // request fails.
            LoadingDialogUtils.createLoadingDialog(mActivity).show();
            // Unlike the detail request, this call sends no user id.
            HttpUtil.managerShelve(getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1), remark, 1, new HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    LoadingDialogUtils.closeLoadingDialog();
                    if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                        showToast("操作成功");
                        finish();
                    } else {
                        // On a non-200 code the server's msg text is shown, and the screen stays
                        // open for another try.
                        showToast(JSONParser.getStringFromJsonString("msg", response));
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    // A failed request only closes the dialog: no toast is shown and the screen
                    // stays open.
                    LoadingDialogUtils.closeLoadingDialog();
                }
            });
        }
    }
}
