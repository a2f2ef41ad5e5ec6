/*
 * Shows the grid members around the current user's grid. On init it wires the back button and
 * requests the member list for the grid id stored in ConstantParser's local user object.
 */
package com.sollabex.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.sollabex.R;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_peripheral_grid_operator)
public class PeripheralGridOperatorActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_grild)
    private FrameLayout fl_back_grild;

    @Override
    protected void init() {
        initData();
        queryGridMemberList();
    }

    private void queryGridMemberList(){
        HttpUtil.queryGridMemberList(ConstantParser.getUserLocalObj().getGridId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The shared loading dialog is closed on both success and failure, before the
                // result is inspected.
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("周边网格员",result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Only a "200" code leads to parsing the whole response body into
                // LoadGongZuoTaiObj.
                if ("200".equals(code)) {
                    LoadGongZuoTaiObj loadGongZuoTaiObj =
                            JSONParser.JSON2Object(result, LoadGongZuoTaiObj.class);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure shows no message, and the screen stays as laid out.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }
    private void initData(){
        fl_back_grild.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back is the only view handled here, and it just finishes the activity.
            case R.id.fl_back_grild:
                finish();
                break;
        }
    }
}
