/*
 * Sends the non-blank reply text from et_bohui to gridHandleResidentAudit, together with the
 * stored user's id and the "detailsId" intent extra. A submit tap checks the text and shows a
 * spinner HUD that both callbacks hide. A failed request also shows a fixed toast.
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
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_dissent)
public class DissentActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    private KProgressHUD hud;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_submit:
                // Because of trim(), whitespace-only input counts as empty, and nothing is sent.
                if (et_bohui.getText().toString().trim().equals("")) {
                    showToast("请输入内容");
                } else {
                    gridHandleResidentAudit();
                }
                break;
        }
    }

    //网格员审核（回复）
    private void gridHandleResidentAudit() {
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // The user id is read from the stored local user at submit time, not when the screen
        // opens.
        int userId = ConstantParser.getUserLocalObj().getUserId();
        // -1 is sent when the starting intent carries no "detailsId".
        int id = getIntent().getIntExtra("detailsId", -1);
        // The first two arguments are always 1 and -1; only the user id, the text and the event id
        // change between calls.
        HttpUtil.gridHandleResidentAudit(1, -1, userId, et_bohui.getText().toString().trim(), id, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                // Only code "200" shows the server's message and closes this screen and the
                // event's detail screen; any other code leaves both open.
                Log.i("gridEventsGetOrder", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    finish();
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }

            }

            @Override
            public void onFailure(String ex) {
                hud.dismiss();
                // Unlike a reply with a non-200 code, a failed request shows a fixed toast; the
                // screen and the typed text stay as they are.
                showToast("获取失败");
            }
        });
    }
}
