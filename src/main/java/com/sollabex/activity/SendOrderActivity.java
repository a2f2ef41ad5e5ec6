/*
 * Lets the user pick staff of their grid and dispatch a new work task to them. init wires the back
 * and confirm clicks and fetches the staff list. On a "200" response the list is stored in data
 * and shown. Each item click passes the position to the adapter's AllLesel, copies the adapter's
 * selected positions into allCheckPosition, and shows the count. Confirm turns those positions
 * into a comma-separated string of user ids from data and posts the task with the category,
 * remark, urgency and file list from the intent. On success the screen finishes and
 * CreateRWLBActivity is closed.
 */
package com.sollabex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.GridTaskNewPaidanAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.GridAttendanceGetArchivesListObj;
import com.sollabex.bean.TaskNewPaidanObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_send_order)

public class SendOrderActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.fl_back_task)
    private FrameLayout fl_back_task;

    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;

    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;

    @ViewInject(R.id.tv_door_time_detail)
    private  TextView tv_door_time_detail;

    @ViewInject(R.id.tv_search)
    private EditText tv_search;

    /**
     * Filled only after a successful fetch; the positions in allCheckPosition index into this
     * list.
     */
    private List<GridAttendanceGetArchivesListObj.DataBean> data;
    /**
     * Starts empty, so pressing confirm before any selection shows the prompt toast and does not
     * use data.
     */
    private List<Integer> allCheckPosition = new ArrayList<>();//被选中的人


    private UserLocalObj userLocalObj;


    private GridAttendanceGetArchivesListObj  gridAttendanceGetArchivesListObj;


    private List<TaskNewPaidanObj.RowsBean> lists;

    @Override
    protected void init() {


        initData();

        gridAttendanceGetArchivesList();


        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    //获取员工考勤记录
    private void gridAttendanceGetArchivesList(){

        // The progress HUD is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        KProgressHUD kProgressHUD = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        kProgressHUD.show();

        HttpUtil.gridAttendanceGetArchivesList(ConstantParser.getUserLocalObj().getGridId(), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                    kProgressHUD.dismiss();
                Log.i("gridAttendanceGet", json);

                String codes = JSONParser.getStringFromJsonString("code", json);

                // The code is compared as a string; any other code leaves the list without an
                // adapter and shows no message.
                if ("200".equals(codes)) {
                    gridAttendanceGetArchivesListObj = JSONParser.JSON2Object(json,GridAttendanceGetArchivesListObj.class);

                    data = gridAttendanceGetArchivesListObj.getData();

                    // The list size is passed to the adapter as its third argument along with the
                    // item layout.
                    GridTaskNewPaidanAdapter gridAdapter = new GridTaskNewPaidanAdapter(R.layout.activity_grider_paidan_item
                            , mActivity,data.size());


                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(gridAdapter);

                    gridAdapter.setNewData(data);
                    gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            gridAdapter.AllLesel(position);
                            // Replaces the field with the adapter's selection after every click,
                            // so the shown count and the ids sent on confirm match the adapter's
                            // state.
                            allCheckPosition = gridAdapter.getAllCheckPosition();
                            tv_door_time_detail.setText("已选："+allCheckPosition.size());
                        }
                    });

                }
            }

            @Override
            public void onFailure(String error) {
                kProgressHUD.dismiss();
                LogUtil.showError();
            }
        });
    }



    private void initData() {
        fl_back_task.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fl_back_task://返回
                finish();

                break;
            case R.id.tv_sure://完成 指派

                // Each selected position maps to a user id in data, with a comma after each id:
                // positions 0 and 2 holding ids 11 and 15 give "11,15,", trailing comma included.
                if(allCheckPosition.size()>0){
                    StringBuilder userid  = new StringBuilder();
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        int position = allCheckPosition.get(i);
                        userid.append(data.get(position).getUserId() + ",");
                    }

                    // The current user is read again here; if it is null, nothing is sent and no
                    // message is shown.
                    userLocalObj = ConstantParser.getUserLocalObj();

                    if (userLocalObj != null) {
                        workDetailsDispatch(userid.toString());
                    }

                }else{
                    showToast("请选择要派单的人");

                }

                break;
        }
    }





    //新工作任务


    private void workDetailsDispatch(String userid ){


        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Missing categoryId or urgentType extras default to -1, and categoryId is sent as text,
        // e.g. "-1". The constant 4 is passed unchanged, and the "flist" extra is cast to a raw
        // List.
        HttpUtil.workTaskManagerAdd(userLocalObj.getGridId(), String.valueOf(getIntent().getIntExtra("categoryId", -1)),
                String.valueOf(userLocalObj.getUserId()), getIntent().getStringExtra("remark")
                , userid, getIntent().getIntExtra("urgentType", -1),4
                , (List) getIntent().getSerializableExtra("flist"),new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("rcrw",response);

                        String code = JSONParser.getStringFromJsonString("code", response);

                        // On any code other than "200" only the dialog closes; the screen stays
                        // open with its selection and shows no message.
                        if("200".equals(code)){
                            showToast("新建成功");
                            finish();
                            // After this screen finishes, the task manager is asked to close
                            // CreateRWLBActivity as well.
                            ActivityTaskManeger.getInstance()
                                    .closeActivity(CreateRWLBActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed request only closes the loading dialog, so the user can press
                        // confirm again.
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });


    }



}
