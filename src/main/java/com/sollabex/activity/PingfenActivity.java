/*
 * Lists the rating details of one repair service. init reads repairServiceId and userType from the
 * intent and installs an initially empty MyServiceJinduAdapter on the RecyclerView. initHttp then
 * fetches the rows and swaps them into that adapter.
 */
package com.sollabex.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.MyServiceJinduAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.PingfenXiangqingObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pingfen)
public class PingfenActivity extends BaseActivity {
private static final String TAG = PingfenActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyServiceJinduAdapter myServiceJinduAdapter;

    private int repairServiceId;
    private int userType;
    @Override
    protected void init() {
        tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTaskManeger.getInstance().closeActivity();
            }
        });
        tool_title.setText("评分详情");
        // Missing extras default to 0 and are sent to the server unchanged.
        repairServiceId = getIntent().getIntExtra("repairServiceId",0);
        userType = getIntent().getIntExtra("userType",0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
         // Each row is inflated from my_service_item01; the adapter must exist before initHttp
         // runs, because its callback writes into it.
         myServiceJinduAdapter=new MyServiceJinduAdapter(R.layout.my_service_item01);
        recyclerView.setAdapter(myServiceJinduAdapter);
        initHttp();
    }
    private void initHttp(){
        // The two intent values are passed through as the query keys.
        HttpUtil.getPingfenList(repairServiceId,userType,new HttpCallBack() {


            @Override
            public void onSuccess(String result) {
                LogUtil.printJson(TAG,"评分详情",result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Rows are replaced only for a "200" code; otherwise the list keeps its previous
                // content, which is empty on the first load.
                if ("200".equals(code)) {
                    PingfenXiangqingObj objList =JSONParser.JSON2Object(result,PingfenXiangqingObj.class);
                    myServiceJinduAdapter.setNewData(objList.getRows());
                    Log.d(TAG, "onSuccess: 评分详情"+myServiceJinduAdapter.getItemCount());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
// Failures only go to LogUtil.showError, and the list is left as it was.
LogUtil.showError();
            }
        });
    }
}
