/*
 * Shows one equipment-repair task and lets the user act on it. On start it reads the task id, code
 * and status from the launching Intent, sets the bottom buttons from the menu permission list,
 * wires click handlers, and fetches the task details into a RecyclerView. The Intent extras are
 * the shared input, and each call that needs the task id reads TASK_ID from them again rather than
 * caching it. A status-1 task can be dispatched, which needs an urgency picked from a
 * server-loaded list and a suggested work time with a unit, both kept in fields until the next
 * screen opens. A status-2 task can be accepted, and either status can be marked invalid; most
 * server replies with code 200 close the screen.
 */
package com.sollabex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.EquipmentTaskServiceDetailAdapter;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.RepairTypeObj;
import com.sollabex.bean.TaskDetailsObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.PropertyPhoneDialog;
import com.sollabex.witget.dialog.RepairRequestReplyDialog;
import com.sollabex.witget.dialog.TaskSelectDialog;
import com.sollabex.witget.dialog.TaskServiceOrderServiceDialog;
import com.sollabex.witget.dialog.TaskServiceToushuHousDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description 任务列表 - 日常  工作台   设备维修
 */
@ContentView(R.layout.activity_equipment_r_w_l_b_maintain_all_detail)
public class EquipmentRWLBMaintainAllDetailActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;


    @ViewInject(R.id.tool_right)
    private LinearLayout tool_right;
    @ViewInject(R.id.right_icon)
    private ImageView right_icon;

    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;

    @ViewInject(R.id.task_details_bottom_layout)
    private LinearLayout task_details_bottom_layout;
    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;
    @ViewInject(R.id.task_details_bottom_wuxiao)
    private TextView task_details_bottom_wuxiao;

    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;
    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;
    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;

    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;
    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;
    @ViewInject(R.id.task_details_jinji)
    private TextView task_details_jinji;
    @ViewInject(R.id.task_details_jinji_layout)
    private LinearLayout task_details_jinji_layout;
    @ViewInject(R.id.ll_repairtime)
    private RelativeLayout ll_repairtime;
    @ViewInject(R.id.tv_repairtime)
    private TextView tv_repairtime;
    @ViewInject(R.id.rl_below_show)
    private RelativeLayout rl_below_show;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.rl_make_order)
    private RelativeLayout rl_make_order;
    /**
     * Holds the most recent work-time unit dialog; the urgency picker in taskNewBaoxiuType uses
     * its own local variable instead of this field.
     */
    private TaskSelectDialog taskSelectDialog;
    /**
     * Unit appended to the entered work time when dispatching; it starts as minutes and changes
     * only through the unit dialog.
     */
    private String danwei = "分钟";
    /**
     * -1 means no urgency has been chosen yet, and the dispatch branch of onClick refuses to
     * continue while it holds that value.
     */
    private int urgentType = -1;
    /**
     * Row matched to the chosen urgency name, set together with urgentType in the urgency dialog
     * listener.
     */
    private RepairTypeObj.RowsBean selectUrgentType;
    /**
     * Parsed details reply, assigned only after a 200 response, so it stays null until the details
     * request succeeds.
     */
    private TaskDetailsObj taskDetailsObj;

    /**
     * initPermission runs before initData, so for rl_make_order and rl_below_show the visibility
     * chosen in initData replaces the one set for status 2. The details request starts only after
     * the views are prepared.
     */
    @Override
    protected void init() {
        initPermission();//初始化权限
        initData();
        getTaskDetails();
        initEvent();
    }

    /**
     * 初始化权限
     * 按任务状态和模块权限（permission 为 0 表示无权限）显示底部按钮
     */
    private void initPermission() {
        // The cast assumes menuChildList holds ChildListBean entries; both status branches iterate
        // it, so for status 1 or 2 the extra must be present.
        List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> childListBeans = (List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean>) getIntent().getSerializableExtra("menuChildList");
        // Any status other than 1 or 2 leaves the bottom buttons with the visibility the layout
        // gives them.
        int TASK_STATUS = getIntent().getIntExtra("TASK_STATUS", -1);//任务状态
        if (TASK_STATUS == 1) {
            // Each code is checked on its own, so entry order does not matter unless a code
            // appears twice, in which case the last such entry decides the visibility.
            for (int i = 0; i < childListBeans.size(); i++) {
                if (childListBeans.get(i).getCode().equals("latticecs_paidan")) { //code=latticecs_paidan  "派单"
                    if (childListBeans.get(i).getPermission() != 0) {
                        task_details_bottom_next.setVisibility(View.VISIBLE);
                        task_details_bottom_tape.setText("是否进行派遣？");
                        task_details_bottom_next.setText("派单");
                    } else {
                        task_details_bottom_next.setVisibility(View.GONE);
                    }
                }
                if (childListBeans.get(i).getCode().equals("latticecs_wuxiao")) { //code=latticecs_wuxiao  "无效"
                    if (childListBeans.get(i).getPermission() != 0) {
                        task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                    } else {
                        task_details_bottom_wuxiao.setVisibility(View.GONE);
                    }
                }
            }
        } else if (TASK_STATUS == 2) {
            boolean contains = getIntent().getBooleanExtra("contains",false);
            for (int i = 0; i < childListBeans.size(); i++) {
                if (childListBeans.get(i).getCode().equals("latticecs_jiedans")) { //code=latticecs_jiedans  "接单"
                    // Accepting needs both a nonzero permission and the contains extra, which
                    // defaults to false when the caller did not send it.
                    if (childListBeans.get(i).getPermission() != 0&&contains) {
                        task_details_bottom_next.setVisibility(View.VISIBLE);//显示接单按钮
                        task_details_bottom_tape.setText("是否进行检修？");
                        task_details_bottom_next.setText("接受");
                    } else {
                        // Without accept rights the whole bottom bar is hidden, not just the
                        // accept button.
                        task_details_bottom_layout.setVisibility(View.GONE);//无接单权限时隐藏接受，无效按钮
                    }
                }

                if (childListBeans.get(i).getCode().equals("latticecs_wuxiao")) { //code=latticecs_wuxiao  "无效"
                    if (childListBeans.get(i).getPermission() != 0) {
                        task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                    } else {
                        task_details_bottom_wuxiao.setVisibility(View.GONE);
                    }
                }
            }
            // Status-2 tasks hide the urgency, repair-time, create-order and lower sections;
            // urgency and work time are read only by the dispatch branch.
            task_details_jinji_layout.setVisibility(View.GONE);
            ll_repairtime.setVisibility(View.GONE);
            rl_make_order.setVisibility(View.GONE);
            rl_below_show.setVisibility(View.GONE);
        }
    }

    private void getTaskDetails() {
        // The stored user id is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException before any request is sent; missing TASK_ID or TASK_STATUS extras
        // are sent as -1 and a missing TASK_COOD as null.
        HttpUtil.getTaskDetails(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()),
                getIntent().getIntExtra("TASK_ID", -1),
                getIntent().getStringExtra("TASK_COOD"),
                getIntent().getIntExtra("TASK_STATUS", -1),
                0, new HttpCallBack() {
                    @Override
                    public void onSuccess(String obj) {
                        Log.i("getTaskDetails", obj);
                        // Only a code of "200" fills the screen; any other reply, or a failed
                        // request, leaves the list, title and date empty with no message.
                        String code = JSONParser.getStringFromJsonString("code", obj);
                        if ("200".equals(code)) {
                            taskDetailsObj = JSONParser.JSON2Object(obj, TaskDetailsObj.class);

                            task_details_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                            // Only the first group of result rows is shown, and the adapter is
                            // also given that group's size when it is built.
                            List<TaskDetailsObj.DataBean.ResultBean> taskDetailsBeans = taskDetailsObj.getData().getResult().get(0);
                            //recycler 适配器
                            EquipmentTaskServiceDetailAdapter adapter = new EquipmentTaskServiceDetailAdapter(R.layout.item_sbwx_detail, mActivity, taskDetailsBeans.size());
                            //加载适配器
                            task_details_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                            task_details_recyclerview.setAdapter(adapter);
                            adapter.setNewData(taskDetailsBeans);
                            // The title shows the order code from the reply data, not the
                            // TASK_COOD extra used for the request.
                            task_details_title.setText("订单号：" + taskDetailsObj.getData().getCode());
                            task_details_date.setText(taskDetailsObj.getData().getDate());

                            // Tapping a phone entry opens a dialog with that number; the
                            // equipment-type callback has an empty body.
                            adapter.setSubClickListener(new EquipmentTaskServiceDetailAdapter.OnItemSubClickListener() {
                                @Override
                                public void onItemSubClick(String phone) {//电话
                                    PropertyPhoneDialog propertyPhoneDialog = new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, phone);
                                    propertyPhoneDialog.show();
                                }

                                @Override
                                public void onEquipmentType() {//设备类型点击
                                }
                            });
                            TaskDetailsObj.DataBean data = taskDetailsObj.getData();
                        }

                    }

                    @Override
                    public void onFailure(String obj) {
                    }
                });
    }


    /**
     * Registers this activity as the one click listener for every clickable view, so all taps
     * arrive in onClick, then sets the header and toolbar icon.
     */
    private void initData() {
        tool_back.setOnClickListener(this);
        task_details_jinji_layout.setOnClickListener(this);//紧急程度选中
        tv_repairtime.setOnClickListener(this);//时间选择单位
        rl_make_order.setOnClickListener(this);//创建设备维修工单
        task_details_bottom_wuxiao.setOnClickListener(this);
        task_details_bottom_next.setOnClickListener(this);
        iv_order_housed.setOnClickListener(this);
        iv_toushu.setOnClickListener(this);
        iv_house_repair.setOnClickListener(this);

        tool_title.setText("任务详情");
        right_icon.setBackgroundResource(R.mipmap.top_);
        tool_right.setOnClickListener(this);

        //第二种情况 从日常过来的工单
        if (getIntent().getStringExtra("richang") != null) {
            rl_make_order.setVisibility(View.GONE);
            rl_below_show.setVisibility(View.GONE);
        } else {
            rl_make_order.setVisibility(View.VISIBLE);
            rl_below_show.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is dispatched on the view id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.tool_right:
                // Passes the same task id and code extras on to the standards screen, so -1 and
                // null pass through unchanged when they are absent.
                startActivity(new Intent(mActivity, InspectionStandardActivity.class)
                        .putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1))
                        .putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD")));
                break;
            case R.id.task_details_jinji_layout://紧急程度
                taskNewBaoxiuType();
                break;
            case R.id.tv_repairtime://工时单位
                // The three unit choices are rebuilt on each tap, and the current label is passed
                // to setSelectTitle along with them.
                List<RepairTypeObj.RowsBean> list = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    RepairTypeObj.RowsBean repairTypeBean = new RepairTypeObj.RowsBean();
                    if (i == 0) {
                        repairTypeBean.setName("分钟");
                    } else if (i == 1) {
                        repairTypeBean.setName("小时");
                    } else {
                        repairTypeBean.setName("天");
                    }
                    list.add(repairTypeBean);
                }
                taskSelectDialog = new TaskSelectDialog<RepairTypeObj.RowsBean>(this, R.style.Dialog_Msg_two);
                taskSelectDialog.setTitle("选择工时单位");
                taskSelectDialog.setRepairTypeList(list);
                taskSelectDialog.setSelectTitle(tv_repairtime.getText().toString());
                taskSelectDialog.show();

                // The listener is attached after show(); a chosen unit replaces both the label and
                // danwei, which the dispatch branch appends to the entered number.
                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean check, String item) {
                        danwei = item;
                        tv_repairtime.setText(item);
                    }
                });
                break;



            case R.id.task_details_bottom_next:
                // The button text set in initPermission chooses the action, so these literals must
                // match the labels assigned there.
                if (task_details_bottom_next.getText().equals("派单")) {
                    // Whitespace-only input counts as empty. For example, entering "30" with the
                    // unit 小时 sends repairTime "30小时"; if no unit was picked, danwei keeps 分钟 and
                    // the result is "30分钟".
                    if(et_time.getText().toString().trim().equals("")){
                        showToast("请输入建议工时");
                        return;
                    }
                    // urgentType stays -1 until an urgency is picked in the dialog opened from the
                    // urgency field.
                    if(urgentType==-1){
                        showToast("请选择紧急程度");
                        return;
                    }
                    Intent intent = new Intent(mActivity, TaskNewDetailPaidanActivity.class);
                    intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                    intent.putExtra("urgentType",urgentType);//紧急程度
                    intent.putExtra("repairTime",et_time.getText().toString().trim()+danwei);//建议工时
                    //日常
                    if (getIntent().getStringExtra("richang")!=null){
                        intent.putExtra("richang","richang");
                    }
                    startActivity(intent);

                } else if (task_details_bottom_next.getText().equals("接受")) {//接受
                    // Accepting is sent through workTaskManagerOrderTask when the "richang" extra is
                    // present, and through workDetailsDispatch otherwise.
                    if (getIntent().getStringExtra("richang") != null) {
                        workTaskManagerOrderTask();
                    } else {
                        workDetailsDispatch();
                    }
                }
                break;

            case R.id.task_details_bottom_wuxiao://无效
                // The invalid button goes through repairServiceModify, which closes the screen on
                // success.
                repairServiceModify();
                break;


            case R.id.rl_make_order://创建报修工单
                // Creating a repair order only shows a toast here.
                showToast("创建设备维修工单");
                break;


            case R.id.iv_order_housed://订单挂单
                // Both dialogs get the task code and id straight from the Intent extras, with the
                // same -1 and null defaults used elsewhere.
                new TaskServiceOrderServiceDialog(mActivity,R.style.Dialog_Msg_two,getIntent().getStringExtra("TASK_COOD"),getIntent().getIntExtra("TASK_ID", -1)).show();
                break;
            case R.id.iv_toushu://投诉
                new TaskServiceToushuHousDialog(mActivity,R.style.Dialog_Msg_two,getIntent().getStringExtra("TASK_COOD"),getIntent().getIntExtra("TASK_ID", -1)).show();
                break;
            case R.id.iv_house_repair://房屋报修
                // The house-repair icon has a listener, but this case does nothing.
                break;
        }
    }



    /**
     * 任务 - 接单
     */
    private void workDetailsDispatch() {
        // Sends TASK_ID and the stored user id; on code 200 it confirms and closes the screen,
        // otherwise it shows the server's msg text. A failed request gives no feedback.
        HttpUtil.workTaskManagerOrderTask(getIntent().getIntExtra("TASK_ID", -1), ConstantParser.getUserLocalObj().getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                Log.i("getTaskDetails", obj);
                String code = JSONParser.getStringFromJsonString("code", obj);
                if ("200".equals(code)) {
                    showToast("接单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", obj));
                }

            }

            @Override
            public void onFailure(String obj) {
            }
        });
    }


    /**
     * 任务 - 接单
     */
    private void workTaskManagerOrderTask() {
        // Sends the same request with the same arguments and reply handling as
        // workDetailsDispatch, so both accept paths reach the server in the same way.
        HttpUtil.workTaskManagerOrderTask(getIntent().getIntExtra("TASK_ID", -1), ConstantParser.getUserLocalObj().getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                Log.i("getTaskDetails", obj);
                String code = JSONParser.getStringFromJsonString("code", obj);
                if ("200".equals(code)) {
                    showToast("接单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", obj));
                }

            }

            @Override
            public void onFailure(String obj) {

            }
        });
    }

    /**
     * 报修接单，repairType 为 "1" 时弹出回复框
     */
    private void repairServiceOrderRepair(final String repairType) {

        // On code 200, type "1" opens a reply dialog whose submitted text goes to addReplyContent,
        // and the screen stays open until that reply succeeds; any other type confirms and closes.
        // repairType must not be null because equals is called on it.
        HttpUtil.repairServiceOrderRepair(getIntent().getIntExtra("TASK_ID", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                Log.i("getTaskDetails", obj);
                String code = JSONParser.getStringFromJsonString("code", obj);
                if ("200".equals(code)) {
                    if (repairType.equals("1")) {
                        RepairRequestReplyDialog taskSelectDialog = new RepairRequestReplyDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                        taskSelectDialog.show();
                        taskSelectDialog.setTVLoadingListener(new RepairRequestReplyDialog.TVLoadingListener() {
                            @Override
                            public void onContent(String content) {
                                addReplyContent(content);
                            }
                        });
                    } else {
                        showToast("接单成功");
                        finish();
                    }
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", obj));
                }
            }

            @Override
            public void onFailure(String obj) {

            }
        });
    }

    private void addReplyContent(String content) {
        // Posts the reply text for TASK_ID; on code 200 it confirms and closes, otherwise it shows
        // the server's msg.
        HttpUtil.addReplyContent(getIntent().getIntExtra("TASK_ID", -1), content, new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                Log.i("repairServiceModify", obj);
                String code = JSONParser.getStringFromJsonString("code", obj);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", obj));
                }
            }

            @Override
            public void onFailure(String obj) {
            }
        });
    }

    private void repairServiceModify() {
        // Marks the task through workDetailsModify with the fixed value 8, closes on code 200, and
        // otherwise shows the server's msg.
        HttpUtil.workDetailsModify(getIntent().getIntExtra("TASK_ID", -1), 8, new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                Log.i("repairServiceModify", obj);
                String code = JSONParser.getStringFromJsonString("code", obj);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", obj));
                }
            }

            @Override
            public void onFailure(String obj) {
            }
        });
    }

    //选择报修 紧急程度类型
    private void taskNewBaoxiuType() {
        // Loads the urgency options for the type key JJCDLX each time the field is tapped, then
        // shows them in a picker with the current label passed to setSelectTitle.
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                Log.i("taskNewBaoxiuType", obj);
                String code = JSONParser.getStringFromJsonString("code", obj);
                if ("200".equals(code)) {
                    RepairTypeObj repairTypeObj = JSONParser.JSON2Object(obj, RepairTypeObj.class);
                    TaskSelectDialog taskSelectDialog = new TaskSelectDialog<RepairTypeObj.RowsBean>(mActivity, R.style.Dialog_Msg_two);
                    taskSelectDialog.setTitle("选择紧急程度");
                    taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                    taskSelectDialog.setSelectTitle(task_details_jinji.getText().toString());
                    taskSelectDialog.show();

                    taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(boolean check, String item) {
                            task_details_jinji.setText(item);
                            // The chosen name is matched back to its row to get the numeric
                            // urgency; with duplicate names the last match wins, and if none
                            // matches, urgentType keeps its previous value while the label still
                            // changes.
                            for (RepairTypeObj.RowsBean rb : repairTypeObj.getRows()) {
                                if (rb.getName().equals(item)) {
                                    selectUrgentType = rb;
                                    urgentType=rb.getNumber();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String obj) {
            }
        });
    }

    /**
     * Called last by init and has an empty body, so all listeners are set in initData.
     */
    private void initEvent() {
    }
}
