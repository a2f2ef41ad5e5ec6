/*
 * Lets the user choose one or more staff members and dispatch a task to them. On start it loads
 * the staff list for the logged-in user's property and shows it in a RecyclerView. Each tap
 * changes the selection through the adapter and refreshes the selected-count label. Confirming
 * builds a comma-separated string of user ids and sends it to one of two dispatch endpoints,
 * picked by whether the intent has a "richang" extra. Only a "200" response code counts as
 * success. On success the managed activity stack is closed and MainActivity is opened.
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
import com.sollabex.adapter.TaskNewPaidanAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.TaskNewPaidanObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_new_detail_paidan)
public class TaskNewDetailPaidanActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;//派单

    @ViewInject(R.id.fl_back_task)
    private FrameLayout fl_back_task;//返回

    @ViewInject(R.id.tv_sure)
    private TextView tv_sure; //确定

    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;//已选数量

    /**
     * List adapter that also owns the checked positions. It stays null until the staff list loads
     * with code "200".
     */
    private TaskNewPaidanAdapter executorCount;
    /**
     * Staff returned by the server. The adapter's checked positions are indexes into this list.
     */
    private List<TaskNewPaidanObj.RowsBean> rows;
    /**
     * Refreshed on each item tap to drive the count label. The confirm handler reads the adapter
     * again into a local variable of the same name.
     */
    private List<Integer> allCheckPosition = new ArrayList<>();
    /**
     * Rows chosen when the user confirms. It is rebuilt each time; only the id string built
     * alongside it is sent.
     */
    private List<TaskNewPaidanObj.RowsBean> lists;
    private UserLocalObj userLocalObj;


    @Override
    protected void init() {
        // The click listeners are set up first. The staff list only loads when a local user
        // exists. Without one the list stays empty, and confirming only shows the "choose someone"
        // prompt.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            loadDepartmentStaff();
        }
    }

    private void initData() {
        fl_back_task.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_task:
                finish();
                break;
            case R.id.tv_sure:  //确定派单
                // Falls back to an empty list when the adapter was never created, for example
                // after a failed load, so the prompt below is shown.
                List<Integer> allCheckPosition = executorCount != null ? executorCount.getAllCheckPosition() : new ArrayList<Integer>();
                if (allCheckPosition.size() > 0) {
                    lists = new ArrayList<>();
                    StringBuilder builder = new StringBuilder();
                    // Each selected id is followed by a comma, and the trailing comma is sent as
                    // is. For example, checked positions [0, 2] with user ids 5 and 9 give "5,9,".
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        Integer integer = allCheckPosition.get(i);
                        String userName = rows.get(integer).getUserName();
                        builder.append(rows.get(integer).getUserId() + ",");
                        TaskNewPaidanObj.RowsBean rowsBean = rows.get(integer);
                        lists.add(rowsBean);
                    }
                    // Any "richang" extra, even an empty string, picks the work-details endpoint;
                    // otherwise the repair endpoint is used. Both calls receive the same
                    // arguments.
                    if (getIntent().getStringExtra("richang") != null) {
                        workDetailsDispatch(builder.toString());
                    } else {
                        dispatch(builder.toString());
                    }
                } else {
                    showToast("请选择要派单的人");
                }
                break;

        }
    }

    /**
     * Sends TASK_ID and urgentType (each -1 if missing), the id string and repairTime from the
     * intent. The loading dialog is closed on every response. A response code other than "200"
     * shows nothing more.
     */
    private void workDetailsDispatch(String replace) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.workDetailsDispatch(getIntent().getIntExtra("TASK_ID", -1), replace, getIntent().getIntExtra("urgentType", -1), getIntent().getStringExtra("repairTime"), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                String str = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(str)) {
                    showToast("派单成功");
                    // Managed activities are closed first and MainActivity is started afterwards,
                    // so the user ends up on the main screen.
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    startAty(MainActivity.class);
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Same flow as workDetailsDispatch, but it calls the repair distribution endpoint.
     */
    private void dispatch(String s) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.repairServiceDistribution(getIntent().getIntExtra("TASK_ID", -1), s,
                getIntent().getIntExtra("urgentType", -1), getIntent().getStringExtra("repairTime"), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                String str = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(str)) {
                    showToast("派单成功");
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    startAty(MainActivity.class);
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void loadDepartmentStaff() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The property id and the literal "BXMK" are passed unchanged to the staff query.
        HttpUtil.newEmployeeTasks(userLocalObj.getPropertyId(), "BXMK", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("newEmployeeTasks", result);
                String str = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(str)) {
                    TaskNewPaidanObj obj = JSONParser.JSON2Object(result, TaskNewPaidanObj.class);
                    rows = obj.getRows();
                    // Created fresh on each successful load. It receives the row count and the
                    // caller's executorCount extra, or -1 when the intent has none.
                    executorCount = new TaskNewPaidanAdapter(R.layout.activity_tasknew_paidan_item, mActivity, rows.size(), getIntent().getIntExtra("executorCount",-1));
                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(executorCount);
                    executorCount.setNewData(rows);
                    executorCount.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The selection rules live in the adapter. The label then shows the
                            // size of its checked list; two checked rows, for example, show
                            // "已选：2".
                            executorCount.AllLesel(position);
                            allCheckPosition = executorCount.getAllCheckPosition();
                            tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

}
