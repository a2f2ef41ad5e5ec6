/*
 * Shows the inspection standard list for one task. On init it styles the status bar, wires the
 * back button, and requests the list with the user's property id and the task id and code from the
 * intent. A successful response is parsed into InspectionStandardObj, and its rows are put into a
 * new adapter on the RecyclerView.
 */
package com.sollabex.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.InspectionStandardAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.InspectionStandardObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_inspection_standard)
public class InspectionStandardActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;//返回
    @ViewInject(R.id.tool_title)
    private TextView tool_title;//标题
    @ViewInject(R.id.pingfen_liebaio)
    private RecyclerView pingfen_liebaio;
    /**
     * Calls initData before initEvevt so the back button and title exist before the request goes
     * out.
     */
    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        initData();//初始化界面调用
        initEvevt();
    }

    private void initData() {
        tool_back.setOnClickListener(this);
        tool_title.setText("核查标准");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_back) {
            // Back closes this screen through the shared ActivityTaskManeger instead of calling
            // finish directly.
            ActivityTaskManeger.getInstance().closeActivity(mActivity);

        }
    }
    private void initEvevt() {
        // TASK_ID defaults to -1 and TASK_COOD to null when the intent lacks them; both are sent
        // as given.
        HttpUtil.taskGetPingfenXitongList(ConstantParser.getUserLocalObj().getPropertyId(), getIntent().getIntExtra("TASK_ID",-1),getIntent().getStringExtra("TASK_COOD"), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("taskgetPingfen", json);
                // If the JSON cannot be mapped, obj or its rows may be null. A null obj shows
                // nothing; otherwise the adapter is given whatever getRows returns.
                InspectionStandardObj obj = JSONParser.JSON2Object(json, InspectionStandardObj.class);
                if (obj == null) {
                    return;
                }
                List<InspectionStandardObj.RowsBean> list=obj.getRows();
                // The adapter and layout manager are created per successful response, so each
                // response replaces the previous list.
                InspectionStandardAdapter promotionAdapter = new InspectionStandardAdapter(R.layout.inspection_standard_item, InspectionStandardActivity.this.mActivity);
                pingfen_liebaio.setLayoutManager(new LinearLayoutManager(mActivity));
                pingfen_liebaio.setAdapter(promotionAdapter);
                promotionAdapter.setNewData(list);


            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
