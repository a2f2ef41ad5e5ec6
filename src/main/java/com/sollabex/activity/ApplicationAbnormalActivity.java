/*
 * Lets the user type a reply and submit it for the record whose id arrives as the int extra
 * "detailsId". Layout and views are injected through xUtils annotations, and init only wires the
 * three click listeners. Either submit button first checks that the text is not blank, then shows
 * a progress spinner and sends the request. A response with code "200" shows the server message,
 * finishes this screen and also closes RandomlySnapDetailActivity through ActivityTaskManeger.
 */
package com.sollabex.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * * 申请异常
 */
@ContentView(R.layout.activity_application_abnormal)
public class ApplicationAbnormalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A new spinner is created for every submission and dismissed in both callbacks.
     */
    private KProgressHUD hud;
    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;//驳回理由

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back; //返回
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit; //提交
    @ViewInject(R.id.tv_submit_all)
    private TextView tv_submit_all;//提交

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_submit_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_submit://提交
            case R.id.tv_submit_all://提交
                // The input is trimmed, so whitespace alone counts as empty and sends nothing.
                if (et_bohui.getText().toString().trim().equals("")) {
                    showToast("请输入回复内容");
                } else {
                    gridHandleProcessing();
                }
                break;
        }
    }

    private void gridHandleProcessing() {
        hud = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        hud.show();
        // The first argument is passed as the fixed value 2, and a missing detailsId extra is sent
        // as -1.
        HttpUtil.gridHandleProcessing02(2, et_bohui.getText().toString().trim(),
                getIntent().getIntExtra("detailsId", -1), new HttpCallBack() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        hud.dismiss();
                        Log.i("gridEventsGetOrder", responseInfo);
                        String code = JSONParser.getStringFromJsonString("code", responseInfo);
                        // Any other code only removes the spinner and leaves the screen open
                        // without a message.
                        if ("200".equals(code)) {
                            showToast(JSONParser.getStringFromJsonString("msg", responseInfo));
                            finish();
                            ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                        }

                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hud.dismiss();
                        showToast("获取失败");
                    }
                }
        );
    }
}
