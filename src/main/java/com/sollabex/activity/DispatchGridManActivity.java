/*
 * Collects a grid worker and a remark, then sends them with the "detailsId" intent extra to
 * gridHandleDistribute. Tapping rl_emergency_degree opens DispatchGridDialog; its callback writes
 * the chosen name to tv_gridname and the id to beUserId. A submit tap sends the request only when
 * both the remark and the name are non-blank. A spinner HUD covers the request, and a 200 reply
 * shows the server's message and closes this screen and RandomlySnapDetailActivity.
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
import com.sollabex.witget.dialog.DispatchGridDialog;
import com.sollabex.witget.dialog.KProgressHUD;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_dispatch_grid_man)
public class DispatchGridManActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.tv_submit_all)
    private TextView tv_submit_all;
    @ViewInject(R.id.rl_emergency_degree)
    private RelativeLayout rl_emergency_degree;
    @ViewInject(R.id.tv_gridname)
    private TextView tv_gridname;
    @ViewInject(R.id.et_beizhu)
    private EditText et_beizhu;
    private KProgressHUD hud;
    /**
     * Holds the id from the last dialog selection and stays 0 until one is made; a later selection
     * overwrites it.
     */
    private int beUserId;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_submit_all.setOnClickListener(this);
        rl_emergency_degree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Both submit buttons run the same checks and send the same request, with the same
            // fixed argument 1.
            case R.id.tv_submit:
            case R.id.tv_submit_all:
                // The remark is checked first, so with both fields blank only the remark prompt
                // shows; because of trim(), whitespace-only text counts as blank.
                if (et_beizhu.getText().toString().trim().equals("")) {
                    showToast("请输入备注信息");
                } else if(tv_gridname.getText().toString().trim().equals("")){
                    showToast("选择网格员");
                }else {
                    gridHandleIsAuthenticity();
                }
                break;
            case R.id.rl_emergency_degree:
                // A new dialog is created on every tap, and its selection listener is attached
                // after show(); only a selection changes tv_gridname and beUserId.
                DispatchGridDialog dialog = new DispatchGridDialog(mActivity, R.style.Dialog_Msg_two);
                dialog.show();
                dialog.onMakeEventTypeSelected(new DispatchGridDialog.onEventTypeSelected() {
                    @Override
                    public void onSelected(String name,int userid) {
                        tv_gridname.setText(name);
                        beUserId = userid;
                    }
                });
                break;
        }
    }

    //网格员处理-是否真实
    private void gridHandleIsAuthenticity() {
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // detailsId falls back to -1 when the extra is missing. The remark is trimmed again here,
        // so the text sent matches the text that was checked.
        HttpUtil.gridHandleDistribute(beUserId, et_beizhu.getText().toString().trim(), getIntent().getIntExtra("detailsId", -1), 1, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("gridHandleDistribute", result);
                // A reply with any other code hides the HUD but shows nothing and keeps the screen
                // open.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    finish();
                    // After finishing itself, the screen asks ActivityTaskManeger to close
                    // RandomlySnapDetailActivity as well.
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }
            }

            @Override
            public void onFailure(String ex) {
                // Failure only hides the HUD; the form keeps its input, so the user can submit
                // again.
                hud.dismiss();
            }
        });
    }
}
