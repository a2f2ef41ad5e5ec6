/*
 * Shows one work order's details and a single bottom action for it, then sends that action to the
 * server. Which action appears depends on intent extras and on the user's menu permissions. init
 * runs initPermission, initData, getTaskDetails and initEvent in that order, so the permission
 * list is read before the visibility rules and listeners that use it. To complete an order the
 * user picks up to three photos, which are held in resulFiles and mirrored as File objects in
 * files; pictureUp uploads them, then one of three modify requests sends the solution text. Other
 * button labels lead to a reminder dialog, an inspection pass or the scoring screen, and every
 * server reply is checked for a "code" of "200" before its body is parsed.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollabex.R;
import com.sollabex.adapter.EquipmentTaskServiceAllExpentAdapter;
import com.sollabex.adapter.MerchantPhotoAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.ChooseManObj;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.PhotoListObj;
import com.sollabex.bean.RepairTypeObj;
import com.sollabex.bean.TaskDetailsObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.bean.VactionTwoObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.GlideEngine;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.sollabex.witget.dialog.ChooseManDialog;
import com.sollabex.witget.dialog.TaskSelectDialog;
import com.sollabex.witget.dialog.TaskServiceOrderServiceDialog;
import com.sollabex.witget.dialog.TaskServiceToushuHousDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 任务单完结
 */
@ContentView(R.layout.activity_task_finish_order)
public class TaskFinishOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used when tongguo prints the pass response.
     */
    private static final String TAG = TaskFinishOrderActivity.class.getSimpleName();
    /**
     * Shows the urgency name; taskNewBaoxiuType reads it to preselect its dialog and writes the
     * user's choice back into it.
     */
    @ViewInject(R.id.task_details_jinji)
    private TextView task_details_jinji;
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    //标题
    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;
    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;
    //设备报修
    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;
    //订单处理情况
    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;
    //投诉处理情况
    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;
    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;
    /**
     * The bottom action button. onClick decides what to do by comparing its text, so the labels
     * compared there must match the ones set in initPermission and initData exactly.
     */
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;

    /**
     * Filled by getTaskDetails with the grouped result lists of the order.
     */
    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;
    /**
     * Solution text. Completion is refused while it is blank after trimming, and the trimmed text
     * is sent in all three modify requests.
     */
    @ViewInject(R.id.task_new_shebei_input_ev)
    private EditText task_new_shebei_input_ev;

    @ViewInject(R.id.task_new_shebei_inputTipe)
    private TextView task_new_shebei_inputTipe;

    //添加图片
    @ViewInject(R.id.add_images_spiritual)
    GridView add_images_spiritual;
    /**
     * Parsed detail reply, set only after getTaskDetails gets code "200"; null until then.
     */
    private TaskDetailsObj taskDetailsObj;
    private String danwei = "分钟";
    /**
     * True means the internal-labor option (cb_man) is selected and false the external one
     * (cb_fal_man); equipmentInspectionSignin turns it into isWarrantyOrder 1 or 2.
     */
    private boolean isOnOrTwo = true;
    /**
     * True while the "yes" charge option is selected; it decides whether the money detail row is
     * visible.
     */
    private boolean isgetMoneyOrNo = true;

    /**
     * Current user, fetched again just before pictureUp, which reads its property id.
     */
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.fl_edittext)
    private FrameLayout fl_edittext;//问题描述

    //人工
    @ViewInject(R.id.ll_man)
    private LinearLayout ll_man;
    //外部人工
    @ViewInject(R.id.ll_fal_man)
    private LinearLayout ll_fal_man;

    /**
     * The two labor checkboxes; their listeners in initEvent also write isOnOrTwo.
     */
    @ViewInject(R.id.cb_man)
    private CheckBox cb_man;
    @ViewInject(R.id.cb_fal_man)
    private CheckBox cb_fal_man;
    //是否驳回
    @ViewInject(R.id.tv_bohui)
    private TextView tv_bohui;
    @ViewInject(R.id.cb_ll_getmoney_yes)
    private CheckBox cb_ll_getmoney_yes;
    @ViewInject(R.id.cb_ll_getmoney_no)
    private CheckBox cb_ll_getmoney_no;

    @ViewInject(R.id.ll_getmoney_yes)
    private LinearLayout ll_getmoney_yes;
    @ViewInject(R.id.ll_getmoney_no)
    private LinearLayout ll_getmoney_no;
    @ViewInject(R.id.rl_get_money)
    private RelativeLayout rl_get_money;
    @ViewInject(R.id.rl_money_detail)
    private RelativeLayout rl_money_detail;

    @ViewInject(R.id.ll_zhibao)
    private LinearLayout ll_zhibao;
    @ViewInject(R.id.tv_booten_context)
    private TextView tv_booten_context;
    @ViewInject(R.id.et_repairmoney)
    private EditText et_repairmoney;

    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.fl_lines)
    private FrameLayout fl_lines;
    @ViewInject(R.id.tv_phone_show)
    private TextView tv_phone_show;
    /**
     * Kept in the same order and size as resulFiles, and rebuilt from it after every add or
     * delete; this is the list that is uploaded and the list passed to ShowPicActivity.
     */
    private List<File> files = new ArrayList<>();
    /**
     * The first path of each picker result is appended here; it is not rebuilt when a photo is
     * deleted.
     */
    private ArrayList<String> path = new ArrayList<>();

    /**
     * Scratch fields that initPhotos overwrites on each call.
     */
    private String photos;
    private String firstPhoto;
    private String secondPhoto;
    private String thirdPhoto;
    private int firstCommaIndex;
    private String restPhotos;
    private List<String> list;
    /**
     * Stays "false" unless the inspection ("heicha") branch of initData replaces it with the
     * "bohui" extra; tongguo opens the score screen only when it equals "false".
     */
    private String bohui = "false";
    private MerchantPhotoAdapter merchantPhotoAdapter;
    /**
     * Passed to TaskScoreActivity as "PingFeng_Cood".
     */
    private String pingfenCood = "";
    private TaskSelectDialog taskSelectDialog;
    private RepairTypeObj.RowsBean selectUrgentType;
    /**
     * Category taken from the detail reply and passed to TaskScoreActivity; it is still 0 if the
     * score screen opens before the details have loaded.
     */
    private int categoryId = 0;
    /**
     * -1 until the urgency dialog matches a chosen name, then that row's number.
     */
    private int urgentType = -1;
    /**
     * Permission entries from the "menuChildList" extra. initPermission replaces null with an
     * empty list, so the permission loops there and in initData need no null checks.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1;
    /**
     * Footer holding the action button; initData shows it only when an action flag is paired with
     * the matching permission.
     */
    @ViewInject(R.id.rl_foot)
    private RelativeLayout rl_foot;

    /**
     * initPermission must run before initData, whose permission loops read menuChildList1.
     * resulFiles is created last, but the grid and delete listeners that read it only run on user
     * input after init has returned.
     */
    @Override
    protected void init() {
        initPermission();
        initData();
        getTaskDetails();
        initEvent();
        resulFiles = new ArrayList<>();
    }

    /**
     * Reads TASK_STATUS, which is -1 if absent. For status 1 the button becomes a dispatch ("派单")
     * action when the "latticecs_paidan" entry has a nonzero permission, and is hidden when it is
     * zero. For status 2 it becomes an accept ("接受") action only when "latticecs_jiedans" is
     * permitted and the "contains" extra is true. Any other status leaves the button as it was.
     */
    private void initPermission() {
        menuChildList1 = (List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean>) getIntent().getSerializableExtra("menuChildList");
        if (menuChildList1 == null) menuChildList1 = new ArrayList<>();
        int tag = getIntent().getIntExtra("TASK_STATUS", -1);
        if (tag == 1) {//派单
            // Every entry is checked without stopping at a match, so if a code appears twice the
            // last matching entry decides.
            for (int i = 0; i < menuChildList1.size(); i++) {
                if (menuChildList1.get(i).getCode().equals("latticecs_paidan")) {
                    if (menuChildList1.get(i).getPermission() != 0) {
                        task_details_bottom_next.setVisibility(View.VISIBLE);
                        task_details_bottom_tape.setText("是否进行派遣？");
                        task_details_bottom_next.setText("派单");
                    } else {
                        task_details_bottom_next.setVisibility(View.GONE);
                    }
                }
            }

            //待接收
        } else if (tag == 2) {
            boolean isReceivedTask = getIntent().getBooleanExtra("contains", false);
            for (int i = 0; i < menuChildList1.size(); i++) {
                if (menuChildList1.get(i).getCode().equals("latticecs_jiedans")) {
                    if (menuChildList1.get(i).getPermission() != 0 && isReceivedTask) {
                        task_details_bottom_next.setVisibility(View.VISIBLE);
                        task_details_bottom_tape.setText("是否进行检修？");
                        task_details_bottom_next.setText("接受");
                    }
                }
            }
        }
    }

    /**
     * setCheckBoxSelected calls setChecked on both labor boxes, so these listeners fire then too.
     * Each one writes the same value just set, so isOnOrTwo stays as it was. Trace: with isOnOrTwo
     * false, unchecking cb_man writes false and checking cb_fal_man writes false.
     */
    private void initEvent() {
        cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isOnOrTwo = true;
                } else {
                    isOnOrTwo = false;
                }
            }
        });
        cb_fal_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
            }
        });

        merchantPhotoAdapter = new MerchantPhotoAdapter(this);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int i) {
                // Taps beyond the list are skipped. After a removal, files is rebuilt so that
                // position j in files still matches position j in resulFiles. Example: with photos
                // A, B, C, deleting 1 leaves A, C in both lists.
                if (i < resulFiles.size()) {
                    resulFiles.remove(i);
                    files = new ArrayList<>();
                    for (int j = 0; j < resulFiles.size(); j++) {
                        File fileStream = new File(resulFiles.get(j).path);
                        files.add(fileStream);
                    }
                    merchantPhotoAdapter.updateUI(resulFiles);
                }
            }
        });
        add_images_spiritual.setAdapter(merchantPhotoAdapter);
        add_images_spiritual.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Requests details with TASK_ID (-1 if absent), TASK_COOD, TASK_STATUS and a fixed 0. The
     * local userLocalObj shadows the field of the same name. onFailure does nothing.
     */
    private void getTaskDetails() {
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        int userId = userLocalObj.getUserId();
        int TaskId = getIntent().getIntExtra("TASK_ID", -1);
        String task_id = getIntent().getStringExtra("TASK_COOD");
        int tag = getIntent().getIntExtra("TASK_STATUS", -1);
        HttpUtil.getTaskDetails(userId, TaskId, task_id, tag, 0, new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                Log.i("getTaskDetails", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    taskDetailsObj = (TaskDetailsObj) JSONParser.JSON2Object(jsonString, TaskDetailsObj.class);
                    List<TaskDetailsObj.DataBean.ResultBean> resultBeans = taskDetailsObj.getData().getResult().get(0);
                    // The header shows the order code and date; categoryId is kept for the score
                    // screen.
                    task_details_title.setText("订单号：" + taskDetailsObj.getData().getCode());
                    task_details_date.setText(taskDetailsObj.getData().getDate());
                    categoryId = taskDetailsObj.getData().getCategoryId();
                    List<List<TaskDetailsObj.DataBean.ResultBean>> list = new ArrayList<>();
                    list = taskDetailsObj.getData().getResult();
                    // A new adapter is built on each successful reply and receives the whole list
                    // of groups.
                    EquipmentTaskServiceAllExpentAdapter serviceAllExpentAdapter = new EquipmentTaskServiceAllExpentAdapter(mActivity);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    task_details_recyclerview.setLayoutManager(linearLayoutManager);
                    task_details_recyclerview.setAdapter(serviceAllExpentAdapter);
                    serviceAllExpentAdapter.setData(list);
                }
            }

            @Override
            public void onFailure(String jsonString) {

            }
        });
    }

    /**
     * Registers the click targets, then applies visibility rules from string extras; most extras
     * are tested only for presence, not for their value. The blocks run in order and later ones
     * override earlier ones. For example, "pingfeng" relabels the button after the footer decision
     * has been made, and "pingjia" hides the footer whatever the earlier rules chose.
     */
    private void initData() {
        tool_back.setOnClickListener(this);
        task_details_bottom_next.setOnClickListener(this);
        iv_house_repair.setOnClickListener(this);
        iv_order_housed.setOnClickListener(this);
        iv_toushu.setOnClickListener(this);
        ll_man.setOnClickListener(this);
        ll_fal_man.setOnClickListener(this);
        tv_bohui.setOnClickListener(this);
        ll_getmoney_yes.setOnClickListener(this);
        ll_getmoney_no.setOnClickListener(this);

        if (getIntent().getStringExtra("maintain") != null) {
            tool_title.setText("任务详情");
        } else {
            tool_title.setText("任务详情");
        }

        // "just_look" hides the input area: warranty row, solution box, hint, phone text, photo
        // grid and divider. Each action flag below hides most of the same views again.
        if (getIntent().getStringExtra("just_look") != null) {//只是查看
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        } else {
            ll_zhibao.setVisibility(View.VISIBLE);
            fl_edittext.setVisibility(View.VISIBLE);
            task_new_shebei_inputTipe.setVisibility(View.VISIBLE);
            tv_phone_show.setVisibility(View.VISIBLE);
            add_images_spiritual.setVisibility(View.VISIBLE);
            fl_lines.setVisibility(View.VISIBLE);
        }
        //            催办
        String cuiban = getIntent().getStringExtra("cuiban");
        // With "cuiban" the button gets the reminder label but is hidden along with its prompt.
        // The footer is shown only if the reminder permission is found below.
        if (cuiban != null) {
            task_details_bottom_next.setText("催办");
            task_details_bottom_tape.setText("是否进行催办?");
            task_details_bottom_next.setVisibility(View.GONE);
            task_details_bottom_tape.setVisibility(View.GONE);
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        }
        boolean rightCuiban = false;//催办权限

        // Each of the three loops leaves its flag at the permission of the last entry with that
        // code, or false when the code is absent.
        for (int i = 0; i < menuChildList1.size(); i++) {
            if (menuChildList1.get(i).getCode().equals("latticecs_cuiban")) {
                if (menuChildList1.get(i).getPermission() != 0) {
                    rightCuiban = true;
                } else {
                    rightCuiban = false;
                }
            }
        }

        boolean rightWancheng = false;//完成权限

        for (int i = 0; i < menuChildList1.size(); i++) {
            if (menuChildList1.get(i).getCode().equals("latticecs_wancheng")) {
                if (menuChildList1.get(i).getPermission() != 0) {
                    rightWancheng = true;
                } else {
                    rightWancheng = false;
                }
            }
        }
        boolean rightShenhe = false;//审核权限

        for (int i = 0; i < menuChildList1.size(); i++) {
            if (menuChildList1.get(i).getCode().equals("latticecs_shenhe")) {
                if (menuChildList1.get(i).getPermission() != 0) {
                    rightShenhe = true;
                } else {
                    rightShenhe = false;
                }
            }
        }

        //            抽检
        String heicha = getIntent().getStringExtra("heicha");
        // Inspection mode shows the reject link and sets the "通过" label, which onClick routes to
        // tongguo.
        if (heicha != null) {
            tv_bohui.setVisibility(View.VISIBLE);
            task_details_bottom_next.setText("通过");
            task_details_bottom_tape.setText("工单是否完成？");
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
            bohui = getIntent().getStringExtra("bohui");
        }



        // The footer is decided once, here, and the first matching rule wins. The rules are:
        // inspection with review permission, reminder with reminder permission, a button labeled
        // "完成" with completion permission, or the "wanchen" extra with completion permission;
        // anything else hides it. No code in this class sets "完成", so the third test can only
        // match a label the button had before init changed it.
        if (heicha != null && rightShenhe) {
            rl_foot.setVisibility(View.VISIBLE);
        } else if (cuiban != null && rightCuiban) {
            rl_foot.setVisibility(View.VISIBLE);
        } else if (task_details_bottom_next.getText().equals("完成") && rightWancheng) {
            rl_foot.setVisibility(View.VISIBLE);
        } else {
            if (getIntent().getStringExtra("wanchen") != null && rightWancheng) {
                rl_foot.setVisibility(View.VISIBLE);
            } else {
                rl_foot.setVisibility(View.GONE);
            }
        }

//            评分
        String pingfen = getIntent().getStringExtra("pingfeng");
        // Scoring mode sets the "评分" label, which onClick routes to TaskScoreActivity. It runs
        // after the footer decision, so the footer shows only if an earlier rule showed it.
        if (pingfen != null) {
            task_details_bottom_next.setText("评分");
            task_details_bottom_tape.setText("是否评价工单?");
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        }
        //工单无效标记
        String biaojiwuxiao = getIntent().getStringExtra("biaojiwuxiao");
        // The button is made INVISIBLE, not GONE, so it keeps its space in the layout while the
        // prompt shows a fixed notice.
        if (biaojiwuxiao != null) {
            task_details_bottom_next.setVisibility(View.INVISIBLE);
            task_details_bottom_tape.setText("工单已标记无效");
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        }
        //评价已完成
        String pingjia = getIntent().getStringExtra("pingjia");
        // A finished evaluation hides the button and footer and changes the title. It runs after
        // the scoring block, so it overrides a "pingfeng" extra.
        if (pingjia != null) {
            task_details_bottom_next.setVisibility(View.INVISIBLE);
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
            tool_title.setText("评分详情");
            rl_foot.setVisibility(View.GONE);
        }

        //格制
        String gezhi = getIntent().getStringExtra("gezhi");
        // "gezhi" only hides the input area; the button and footer stay as set above.
        if (gezhi != null) {
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        }

        //日常任务维修
        String tags = getIntent().getStringExtra("tags");
        // Hides the repair icon and warranty row. pictureUp later reads the same extra to choose
        // which modify request to send.
        if (tags != null) {
            iv_house_repair.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            tool_title.setText("任务详情");
        }
    }

    /**
     * Handles the clicks registered in initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bohui:
                // Opens TaskReplyActivity for a rejection reason, passing the task id and code.
                tv_bohui.setClickable(false);
                Intent intent = new Intent(mActivity, TaskReplyActivity.class);
                intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent.putExtra("Title", "驳回原因");
                intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                startActivity(intent);
                tv_bohui.setClickable(true);
                break;
            // Both money rows flip the same flag rather than setting it, so a tap on either row
            // switches the choice. setCheckBoxMoney then syncs both boxes and the detail row.
            case R.id.ll_getmoney_yes:
                if (isgetMoneyOrNo) {
                    isgetMoneyOrNo = false;
                } else {
                    isgetMoneyOrNo = true;
                }
                setCheckBoxMoney();
                break;
            case R.id.ll_getmoney_no:
                if (isgetMoneyOrNo) {
                    isgetMoneyOrNo = false;
                } else {
                    isgetMoneyOrNo = true;
                }
                setCheckBoxMoney();
                break;
            // The same flip for labor. setCheckBoxSelected also shows the charge section only for
            // external labor.
            case R.id.ll_man:
                if (isOnOrTwo) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
            case R.id.ll_fal_man:
                if (isOnOrTwo) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
            // Opens the dialog class named below, passing this task's code and id.
            case R.id.iv_order_housed:
                new TaskServiceOrderServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1)).show();
                break;
            case R.id.iv_toushu:
                new TaskServiceToushuHousDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1)).show();
                break;
            case R.id.task_details_bottom_next:
                // Completion needs, in this order, at least one photo, a nonblank solution and a
                // stored user. A missing photo or solution shows a toast; a missing user does
                // nothing. When all three are present, pictureUp uploads and submits.
                if (task_details_bottom_next.getText().equals("完成")) {
                    if (files.size() > 0) {
                        if (!task_new_shebei_input_ev.getText().toString().trim().equals("")) {
                            userLocalObj = ConstantParser.getUserLocalObj();
                            if (userLocalObj != null) {
                                pictureUp();
                            }
                        } else {
                            showToast("请输入问题的解决方案");
                        }
                    } else {
                        showToast("请上传图片");
                    }

                } else if (task_details_bottom_next.getText().equals("催办")) {
                    repairServiceReminder();
                } else if (task_details_bottom_next.getText().equals("通过")) {
                    tongguo();
                } else if (task_details_bottom_next.getText().equals("评分")) {
                    Intent intent1 = new Intent(this, TaskScoreActivity.class);
                    intent1.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                    intent1.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                    intent1.putExtra("PingFeng_Cood", pingfenCood);
                    intent1.putExtra("TASK_CATEGORY_ID", categoryId);
                    startActivity(intent1);
                }
                break;
            case R.id.tool_back:
                finish();
                break;
        }
    }

    /**
     * Copies isgetMoneyOrNo into the two money checkboxes and shows the money detail row only for
     * "yes".
     */
    private void setCheckBoxMoney() {
        if (isgetMoneyOrNo) {
            cb_ll_getmoney_yes.setChecked(true);
            cb_ll_getmoney_no.setChecked(false);
            rl_money_detail.setVisibility(View.VISIBLE);
        } else {
            cb_ll_getmoney_yes.setChecked(false);
            cb_ll_getmoney_no.setChecked(true);
            rl_money_detail.setVisibility(View.GONE);
        }
    }

    //工单抽检
    private void tongguo() {
        // Sends the pass with the user id, task code, task id and a fixed status 6. On "200" this
        // activity is closed through ActivityTaskManeger; if bohui is "false", the score screen
        // opens next with the same extras the "评分" button uses.
        HttpUtil.taskTongguo(ConstantParser.getUserLocalObj().getUserId(), getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1), 6, new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                LogUtil.printJson(TAG, "通过", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                    if (bohui.equals("false")) {
                        Intent intent1 = new Intent(TaskFinishOrderActivity.this, TaskScoreActivity.class);
                        intent1.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                        intent1.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                        intent1.putExtra("PingFeng_Cood", pingfenCood);
                        intent1.putExtra("TASK_CATEGORY_ID", categoryId);
                        startActivity(intent1);
                    }
                }
            }

            @Override
            public void onFailure(String jsonString) {

            }
        });
    }


    private void repairServiceReminder() {
        // Sends the user's property id with the task id and code.
        HttpUtil.repairServiceReminder(ConstantParser.getUserLocalObj().getPropertyId(), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                Log.i("repairServiceReminder", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    // The returned rows become the people list of a ChooseManDialog, which also
                    // gets this activity and the task code and id; any other code shows the
                    // server's "msg".
                    ChooseManObj chooseManObj = (ChooseManObj) JSONParser.JSON2Object(jsonString, ChooseManObj.class);
                    List<ChooseManObj.RowsBean> chooseManList = chooseManObj.getRows();
                    ChooseManDialog chooseManDialog = new ChooseManDialog(TaskFinishOrderActivity.this, mActivity, R.style.Dialog_Msg_two, chooseManList, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                    chooseManDialog.show();

                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", jsonString));
                }
            }

            @Override
            public void onFailure(String jsonString) {

            }
        });
    }

    /**
     * Accept request sent with only the task id. On "200" it shows "接单成功" and closes the screen;
     * otherwise it shows the server message.
     */
    private void repairServiceOrderRepair() {
        HttpUtil.repairServiceOrderRepair(getIntent().getIntExtra("TASK_ID", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                Log.i("getTaskDetails", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    showToast("接单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", jsonString));
                }
            }

            @Override
            public void onFailure(String jsonString) {

            }
        });
    }

    /**
     * Sends the task id with a fixed status 8. On "200" it confirms and closes; otherwise it shows
     * the server message.
     */
    private void repairServiceModify() {
        HttpUtil.repairServiceModify(getIntent().getIntExtra("TASK_ID", -1), 8, new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                Log.i("repairServiceModify", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", jsonString));
                }
            }

            @Override
            public void onFailure(String jsonString) {

            }
        });
    }

    /**
     * Loads the options for a fixed dictionary code and shows them in a TaskSelectDialog,
     * preselecting the current urgency text; the listener is attached after show().
     */
    private void taskNewBaoxiuType() {
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                Log.i("taskNewBaoxiuType", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    RepairTypeObj repairTypeObj = (RepairTypeObj) JSONParser.JSON2Object(jsonString, RepairTypeObj.class);
                    TaskSelectDialog taskSelectDialog = new TaskSelectDialog(mActivity, R.style.Dialog_Msg_two);
                    taskSelectDialog.setTitle("选择紧急程度");
                    taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                    taskSelectDialog.setSelectTitle(task_details_jinji.getText().toString());
                    taskSelectDialog.show();
                    taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(boolean isSubmit, String contentStr) {
                            task_details_jinji.setText(contentStr);
                            for (RepairTypeObj.RowsBean rowsBean : repairTypeObj.getRows()) {
                                if (rowsBean.getName().equals(contentStr)) {
                                    selectUrgentType = rowsBean;
                                    urgentType = rowsBean.getNumber();
                                }
                            }
                        }
                    });
                }
            }


            @Override
            public void onFailure(String jsonString) {

            }
        });
    }

    /**
     * Internal labor hides the whole charge section. External labor shows it, and shows the money
     * detail only if "yes" is selected, so switching labor keeps the earlier charge choice.
     */
    private void setCheckBoxSelected() {
        if (isOnOrTwo) {
            cb_man.setChecked(true);
            cb_fal_man.setChecked(false);
            rl_get_money.setVisibility(View.GONE);
        } else {
            cb_man.setChecked(false);
            cb_fal_man.setChecked(true);
            rl_get_money.setVisibility(View.VISIBLE);
            if (isgetMoneyOrNo) {
                rl_money_detail.setVisibility(View.VISIBLE);
            } else {
                rl_money_detail.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Every photo picked so far, in order. The add cell refuses once it holds three, and the album
     * request is limited to the remaining slots.
     */
    ArrayList<Photo> resulFiles;
    /**
     * Number of remaining slots, computed just before the picker menu opens.
     */
    private int selectCount;

    /**
     * Request codes 101 (camera) and 102 (album) come from the picker menu in onItemClickListener.
     * Every returned photo is appended to resulFiles, and only the first path is passed to
     * showImg, which rebuilds files from the whole list. Example: with one photo held, picking two
     * from the album makes both resulFiles and files three long.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101 || requestCode == 102) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                String imgPath = resultPhotos.get(0).path;
                for (Photo photo : resultPhotos) {
                    resulFiles.add(photo);
                }
                showImg(imgPath);
            }
        }
    }

    /**
     * Records the path, rebuilds files, and refreshes the grid from resulFiles.
     */
    private void showImg(String imgPath) {
        path.add(imgPath);
        // rebuild from all selected photos so earlier ones are not added twice
        files = new ArrayList<>();
        for (int i = 0; i < resulFiles.size(); i++) {
            File fileStream = new File(resulFiles.get(i).path);
            files.add(fileStream);
        }
        merchantPhotoAdapter.updateUI(resulFiles);
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The grid's last child is treated as the add cell. Example: with one photo held,
            // selectCount is 3 - 1 = 2, so the album allows two more picks.
            if (i == adapterView.getChildCount() - 1) {
                if (resulFiles.size() == 3) {
                    showToast("最多上传三张图片");
                    return;
                }
                selectCount = 3 - resulFiles.size();
                bottomMenuDialog03 = new BottomMenuDialog.Builder(mActivity)
                        .addMenu("拍摄新照片", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EasyPhotos.createCamera(mActivity).setFileProviderAuthority("com.sollabex.fileprovider").start(101);
                                bottomMenuDialog03.dismiss();
                            }
                        })
                        .addMenu("从照片库选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance()).setFileProviderAuthority("com.sollabex.fileprovider").setCount(selectCount).start(102);
                                bottomMenuDialog03.dismiss();
                            }
                        }).create();
                bottomMenuDialog03.show();
            } else {
                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                intent.putExtra("IMG_LIST", (Serializable) files);
                intent.putExtra("IMG_INDEX", i);
                intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resulFiles);
                startActivity(intent);
            }
        }
    };
    private BottomMenuDialog bottomMenuDialog03;
    /**
     * Set to 1 or 2 from isOnOrTwo just before each equipment completion request.
     */
    private int isWarrantyOrder = 1;


    /**
     * Shows a loading dialog, which the later request callbacks close, and uploads files with the
     * user's property id. On "200" the returned comma list becomes PhotoListObj entries of type 2,
     * serialized with Gson. The "tags" extra then chooses the request: "日常任务" calls
     * workDetailsModify, "sbwx" calls workMaintainDetailsModify, and no extra calls
     * equipmentInspectionSignin. A non-"200" reply or a failure closes the dialog here.
     */
    private void pictureUp() {

        LoadingDialogUtils.createLoadingDialog(mActivity).show();

        HttpUtil.pictureUp(String.valueOf(userLocalObj.getPropertyId()), files, new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                Log.i("pictureUp", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    VactionTwoObj vactionTwoObj = (VactionTwoObj) JSONParser.JSON2Object(jsonString, VactionTwoObj.class);
                    List<String> list = initPhotos(vactionTwoObj.getData());
                    List<PhotoListObj> photoList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        PhotoListObj photo = new PhotoListObj();
                        photo.setAddress(list.get(i));
                        photo.setType(2);
                        photoList.add(photo);
                    }
                    Gson gson = new Gson();
                    String listStr = gson.toJson(photoList);
                    if (getIntent().getStringExtra("tags") != null) {
                        if (getIntent().getStringExtra("tags").equals("日常任务")) {
                            workDetailsModify(listStr);
                        } else if (getIntent().getStringExtra("tags").equals("sbwx")) {
                            workMaintainDetailsModify(listStr);
                        }
                    } else {
                        equipmentInspectionSignin(listStr);
                    }
                } else {
                    LoadingDialogUtils.closeLoadingDialog();
                    showToast(JSONParser.getStringFromJsonString("msg", jsonString));
                }
            }

            @Override
            public void onFailure(String jsonString) {
                LoadingDialogUtils.closeLoadingDialog();

            }
        });
    }

    /**
     * Sends the task id, a fixed status 4, the photo files and the trimmed solution. The loading
     * dialog is closed on every outcome, and on "200" it confirms and finishes.
     */
    private void workMaintainDetailsModify(String photoListStr) {
        HttpUtil.workMaintainDetailsModify(getIntent().getIntExtra("TASK_ID", -1), 4, files, task_new_shebei_input_ev.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("workRepairService", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    finish();
                } else {
                    LoadingDialogUtils.closeLoadingDialog();
                    showToast(JSONParser.getStringFromJsonString("msg", jsonString));
                }
            }

            @Override
            public void onFailure(String jsonString) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Same request shape as workMaintainDetailsModify, but sent through
     * HttpUtil.workDetailsModify.
     */
    private void workDetailsModify(String photoListStr) {
        HttpUtil.workDetailsModify(getIntent().getIntExtra("TASK_ID", -1), 4, files, task_new_shebei_input_ev.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("workRepairService", jsonString);
                String code = JSONParser.getStringFromJsonString("code", jsonString);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    finish();
                } else {
                    LoadingDialogUtils.closeLoadingDialog();
                    showToast(JSONParser.getStringFromJsonString("msg", jsonString));
                }
            }

            @Override
            public void onFailure(String jsonString) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }


    //    设备巡检签到
    private void equipmentInspectionSignin(String photoListStr) {
        // Internal labor (isOnOrTwo true) sends 1 and external sends 2. The trimmed repair money
        // text is sent in both cases, even while its row is hidden.
        if (isOnOrTwo == true) {
            isWarrantyOrder = 1;
        } else {
            isWarrantyOrder = 2;
        }
        HttpUtil.workRepairServiceModify(getIntent().getIntExtra("TASK_ID", -1), 4, files, isWarrantyOrder,
                task_new_shebei_input_ev.getText().toString().trim(), et_repairmoney.getText().toString().trim(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String jsonString) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("workRepairService", jsonString);
                        String code = JSONParser.getStringFromJsonString("code", jsonString);
                        if ("200".equals(code)) {
                            showToast("操作成功");
                            finish();
                        } else {
                            LoadingDialogUtils.closeLoadingDialog();
                            showToast(JSONParser.getStringFromJsonString("msg", jsonString));
                        }
                    }

                    @Override
                    public void onFailure(String jsonString) {
                        LoadingDialogUtils.closeLoadingDialog();

                    }
                });
    }

    /**
     * Splits the upload reply at its first two commas only, returning one to three entries;
     * anything after the second comma stays in the third entry. Examples: "a" gives [a], "a,b"
     * gives [a, b], and "a,b,c,d" gives [a, b, "c,d"]. Each call rewrites the photos, list and
     * part fields.
     */
    private List<String> initPhotos(String photo) {
        list = new ArrayList<>();
        photos = photo;
        firstCommaIndex = photos.indexOf(",");
        if (firstCommaIndex >= 0) {
            firstPhoto = photos.substring(0, firstCommaIndex);
            list.add(firstPhoto);
            restPhotos = photos.substring(firstCommaIndex + 1, photos.length());
            int secondCommaIndex = restPhotos.indexOf(",");
            if (secondCommaIndex >= 0) {
                secondPhoto = restPhotos.substring(0, secondCommaIndex);
                list.add(secondPhoto);
                thirdPhoto = restPhotos.substring(secondCommaIndex + 1, restPhotos.length());
                list.add(thirdPhoto);

            } else {
                list.add(restPhotos);
            }

        } else {
            list.add(photos);

        }


        return list;
    }


}
