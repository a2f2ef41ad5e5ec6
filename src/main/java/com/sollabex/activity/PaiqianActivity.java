/*
 * Collects a remark and, in two of its three modes, an executor picked from PaiQianDialog, then
 * submits them for the item whose id arrives in the "detailsId" intent extra. The intent extras
 * fix the mode: "sbgly" switches to the report-to-admin form and gridHandleHierarchical, otherwise
 * "status_04" selects gridHandleTransferExamine, and with neither extra gridHandleDistribute is
 * used. Each submit shows a spinner held in the shared hud field. Only a response code of "200"
 * finishes this screen and closes the activities beneath it through ActivityTaskManeger.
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
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;
import com.sollabex.witget.dialog.PaiQianDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_paiqian)
public class PaiqianActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.rl_paiqian)
    private RelativeLayout rl_paiqian;
    @ViewInject(R.id.tv_paiqian)
    private TextView tv_paiqian;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.tv_submit_all)
    private TextView tv_submit_all;
    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private KProgressHUD hud;//加载框
    /**
     * Both extras are read in initEvent and only tested for null, so their text is never
     * inspected; when both are present, sbgly takes precedence in onClick.
     */
    private String sbgly;
    private String status_04;//流转交办时的标记参数

    /**
     * -1 means no executor has been picked yet; the dialog callback overwrites it, and the
     * transfer and distribute paths refuse to submit while it is still -1.
     */
    private int beUserId=-1;

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initEvent() {
        // 获取上报管理员标记
        sbgly = getIntent().getStringExtra("sbgly");
        //获取流转交办标记
        status_04 = getIntent().getStringExtra("status_04");
        // Hiding rl_paiqian removes the only way to open the executor dialog, so in this mode
        // beUserId stays -1 and is never checked.
        if (sbgly != null) {
            rl_paiqian.setVisibility(View.GONE);
            tv_title.setText("上报管理员");
        }
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_submit_all.setOnClickListener(this);
        rl_paiqian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_paiqian:
                // A fresh dialog is built on every tap; its callback writes both the visible name
                // and the id, so the label and beUserId stay in step.
                PaiQianDialog paiQianDialog = new PaiQianDialog(mActivity,R.style.Dialog_Msg_two);
                paiQianDialog.show();
                paiQianDialog.onMakeEventTypeSelected(new PaiQianDialog.onEventTypeSelected() {
                    @Override
                    public void onSelected(String textName, int id) {
                        tv_paiqian.setText(textName);
                        beUserId = id;
                    }
                });
                break;
            case R.id.tv_submit:
            // Both submit buttons share one path and send identical requests.
            case R.id.tv_submit_all:
                if (sbgly != null) {
                    //分级处置
                    if (et_bohui.getText().toString().trim().equals("")) {
                        showToast("请输入备注内容");
                    }else{
                        gridHandleHierarchical();
                    }
                } else if (status_04 != null){
                    //流转接收
                    if (et_bohui.getText().toString().trim().equals("")) {
                        showToast("请输入备注内容");
                    } else if (beUserId == -1){
                        showToast("请选择执行人");
                    } else {
                        gridHandleTransferExamine();
                    }
                } else{
                    if (et_bohui.getText().toString().trim().equals("")) {
                        showToast("请输入备注内容");
                    } else if (beUserId == -1){
                        showToast("请选择执行人");
                    }else{
                        gridHandleDistribute();
                    }
                }
                break;
        }
    }

    /**
     * @Description 流转接收
     */
    private void gridHandleTransferExamine(){
        // Dimmed indeterminate spinner that stays up until one of the callbacks dismisses it.
        hud = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Sends the constant 1, the logged-in user's id from ConstantParser, the chosen executor,
        // the trimmed remark and detailsId, which falls back to -1 when the extra is missing.
        HttpUtil.gridHandleTransferExamine(1, ConstantParser.getUserLocalObj().getUserId(),
                beUserId, et_bohui.getText().toString().trim(),
                getIntent().getIntExtra("detailsId", -1), new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("gridHandleDistribute", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Putting the literal first tolerates a null code; any code other than "200" only
                // removes the spinner and leaves this screen open.
                if ("200".equals(code)) {
                    finish();
                    // Also closes RandomlySnapDetailActivity, so that page does not remain on the
                    // stack once the action succeeds.
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                // On failure the form is kept as it is, so the user can submit again.
                showToast("获取失败");
            }
        });
    }


    /**
     * @Description 分级处置
     */
    private void gridHandleHierarchical(){
        hud = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Report-to-admin passes -1, so no beUserId is sent, because no executor is chosen in this
        // mode.
        HttpUtil.gridHandleHierarchical(-1, et_bohui.getText().toString().trim(),
                getIntent().getIntExtra("detailsId", -1), new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("gridHandleDistribute", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Result handling matches the transfer path: only "200" finishes and closes
                // RandomlySnapDetailActivity.
                if ("200".equals(code)) {
                    finish();
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                showToast("获取失败");
            }
        });
    }

    /**
     * @Description  进行派遣
     */
    private void gridHandleDistribute(){
        hud = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Unlike the transfer call, the executor id comes first and the constant 1 is passed last,
        // after detailsId.
        HttpUtil.gridHandleDistribute(beUserId, et_bohui.getText().toString().trim(),
                getIntent().getIntExtra("detailsId", -1),1, new HttpCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        hud.dismiss();
                        Log.i("gridHandleDistribute", result);
                        String code = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(code)) {
                            finish();
                            ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                            // Only this path also closes MyRandomlySnapActivity, so a successful
                            // dispatch unwinds one screen further than the other two modes.
                            ActivityTaskManeger.getInstance().closeActivity(MyRandomlySnapActivity.class);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hud.dismiss();
                        showToast("获取失败");
                    }
                });
    }
}
