/*
 * Lets a user escalate a record to a supervisor: a dialog picks the supervisor, a remark must be
 * typed, and submitting sends both with the record id from the launching intent. The picked name
 * fills tv_gridname and the picked id waits in beUserId until submit reads it. A response code of
 * "200" closes this screen and also closes RandomlySnapDetailActivity through the task manager.
 */
package com.sollabex.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.EscalationManagerDialog;
import com.sollabex.witget.dialog.KProgressHUD;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 升级主管
 */
@ContentView(R.layout.activity_escalation_manager)   // activity加载布局
public class EscalationManagerActivity extends  BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.et_beizhu)
    private EditText et_beizhu;
    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.tv_submit_all)
    private TextView tv_submit_all;
    @ViewInject(R.id.tv_gridname)
    private TextView tv_gridname;
    @ViewInject(R.id.rl_emergency_degree)
    private RelativeLayout rl_emergency_degree;

    /**
     * Stays -1 until a supervisor is picked in the dialog; submitting before that sends no target
     * user.
     */
    private int beUserId = -1;

    @Override
    protected void init() {
        initData();
    }
    @ViewInject(R.id.tv_submit)
    private TextView  tv_submit;

    private void initData() {
        // The two submit views and the emergency-degree row share one onClick, and the switch on
        // the view id routes each tap.
        fl_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_submit_all.setOnClickListener(this);
        rl_emergency_degree.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_emergency_degree:
                // A new dialog is built on every tap, and its callback writes both the label and
                // beUserId, so a later pick replaces an earlier one.
                EscalationManagerDialog escalationManagerDialog = new EscalationManagerDialog(mActivity, R.style.Dialog_Msg_two);
                escalationManagerDialog.show();
                escalationManagerDialog.onMakeEventTypeSelected(new EscalationManagerDialog.onEventTypeSelected() {
                    @Override
                    public void onSelected(String strWell, int gridCaptainId) {
                        tv_gridname.setText(strWell);
                        beUserId = gridCaptainId;
                    }
                });
                break;
            case R.id.tv_submit:
            case R.id.tv_submit_all:
                // The remark is trimmed before the check, so a remark of only spaces counts as
                // empty and no request is sent.
                if(et_beizhu.getText().toString().trim().equals("")){
                    showToast("请输入备注信息");
                }else {
                    gridHandleHierarchical();
                }
                break;
        }
    }

    private KProgressHUD hud;
    private void gridHandleHierarchical() {
        hud = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Sends beUserId, the trimmed remark and the intent's "detailsId" extra, which falls back
        // to -1 when the launching screen did not supply it.
        HttpUtil.gridHandleHierarchical(beUserId,et_beizhu.getText().toString().trim(),getIntent().getIntExtra("detailsId",-1),  new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("gridHandleDistribute",result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Only code "200" leaves the screen; with any other code the spinner is removed
                // and the form stays filled for another try.
                if ("200".equals(code)) {
                    finish();
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }

            }

            @Override
            public void onFailure(String ex) {
                // A transport failure also dismisses the spinner, so it does not stay over the
                // form.
                hud.dismiss();
                showToast("获取失败");
            }

        });
    }

}
