/*
 * Loads the task list for the stored user's property from employeeTasks, using the "nextTime"
 * extra of the starting intent, and shows the rows in a vertical RecyclerView. A loading dialog
 * stays up from the request until either callback runs. Tapping a row passes its position to the
 * adapter's AllLesel, then writes the size of getAllCheckPosition into tv_door_time_detail. The
 * back frame closes the screen through ActivityTaskManeger.
 */
package com.sollabex.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.CruiserOrderAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.CruiserMainOneDetailObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cruiser_paidan)
public class CruiserPaidanActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_cruiser)
    private FrameLayout fl_back_cruiser;
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    @ViewInject(R.id.rv_cruiser_order)
    private RecyclerView rv_cruiser_order;

    @Override
    protected void init() {
        userLocalObj = ConstantParser.getUserLocalObj();
        // Without a stored user, no request is sent and no loading dialog is shown, but initData
        // still runs, so the back button works either way.
        if (userLocalObj != null) {
            patrolDepartmentStaff();
        }
        initData();
    }

    private void initData() {
        fl_back_cruiser.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    // 巡检
    private void patrolDepartmentStaff() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // This is null when the starting intent has no "nextTime" extra; it is passed to
        // employeeTasks as read.
        String nextTime = getIntent().getStringExtra("nextTime");
        HttpUtil.employeeTasks(userLocalObj.getPropertyId(), nextTime, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before the code is checked, so it also goes away for
                // replies other than 200.
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("employeeTasks", result);
                // Only code "200" builds the list; any other code leaves the RecyclerView without
                // an adapter, and the user sees no message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    CruiserMainOneDetailObj obj = JSONParser.JSON2Object(result, CruiserMainOneDetailObj.class);
                    List<CruiserMainOneDetailObj.RowsBean> rows = obj.getRows();
                    // The row count goes to the adapter's constructor as classify; for example, 3
                    // rows give classify 3.
                    int classify = rows.size();
                    // A new adapter is made on each successful reply. It is final so the click
                    // listener below can reach it.
                    final CruiserOrderAdapter cruiserOrderAdapter = new CruiserOrderAdapter(R.layout.activity_assigned_repair_item, mActivity,classify);
                    rv_cruiser_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_cruiser_order.setAdapter(cruiserOrderAdapter);
                    cruiserOrderAdapter.setNewData(rows);
                    cruiserOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            // AllLesel runs before getAllCheckPosition is read, so the label
                            // reflects this tap; if two positions come back, the text becomes
                            // "已选择： 2".
                            cruiserOrderAdapter.AllLesel(position);
                            List<Integer> mlist = cruiserOrderAdapter.getAllCheckPosition();
                            tv_door_time_detail.setText("已选择： " +mlist.size());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String ex) {
                // On failure only the dialog is closed; no message is shown and the list stays
                // empty.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_cruiser:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
