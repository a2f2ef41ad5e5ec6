/*
 * Builds and submits a new periodic task from a form: the street, community and grid labels come
 * from the locally stored user, and the user picks a start time, a repeat cycle, a task category,
 * a description and one to three photos. Submitting runs the form checks in order, uploads every
 * photo file in one request and, only when that reply's code is "200", sends the task with the
 * reply's data string. resulFiles holds the picked photos and is the source for the grid adapter,
 * the preview screen and files, which is rebuilt from it after each add or delete.
 */
package com.sollabex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sollabex.R;
import com.sollabex.activity.CreateRWLBActivity;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.adapter.MerchantPhotoAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.TaskNewTypeObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.GlideEngine;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.sollabex.witget.dialog.KProgressHUD;
import com.sollabex.witget.dialog.PeriodCycleDialog;
import com.sollabex.witget.dialog.TaskTypeDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_period)
public class PeriodFragment extends BaseFragment implements View.OnClickListener , AdapterView.OnItemClickListener {
    @ViewInject(R.id.tv_streetname)
    private TextView tv_streetname;
    @ViewInject(R.id.tv_communityname)
    private TextView tv_communityname;
    @ViewInject(R.id.tv_gridname)
    private TextView tv_gridname;
    @ViewInject(R.id.rl_emergency_degree)//紧急程度
    private RelativeLayout rl_emergency_degree;
    @ViewInject(R.id.tv_emargen)
    private TextView tv_emargen;
    @ViewInject(R.id.rl_task_type)//任务周期
    private RelativeLayout rl_task_type;
    @ViewInject(R.id.tv_task_type)
    private TextView tv_task_type;
    @ViewInject(R.id.rl_type)//任务类别
    private RelativeLayout rl_type;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;
    @ViewInject(R.id.tv_show)//字数计数
    private TextView tv_show;
    @ViewInject(R.id.add_image)
    private GridView add_image;
    /**
     * Files handed to the batch upload, rebuilt from resulFiles after every add and delete so
     * index i here is the same photo as index i there; submitting is refused while it is empty.
     */
    private List<File> files;
    private UserLocalObj userLocalObj;
    /**
     * Stays -1 until a category is picked in TaskTypeDialog and is sent as a string, so no pick
     * goes out as "-1".
     */
    private int categoryId = -1;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Set to 3 minus resulFiles.size() just before the album opens, e.g. one photo already held
     * allows two more.
     */
    private int selectCount;//剩余可选图片数，最多三张
    /**
     * Picked photos in the order they arrived; camera and album results are appended and deletes
     * remove by grid position.
     */
    ArrayList<Photo> resulFiles;
    /**
     * Built once by initTimePicker from onActivityCreated; the row click checks it for null before
     * showing it.
     */
    private TimePickerView pvTime;
    @ViewInject(R.id.et_exec_date)
    private EditText et_exec_date;
    @ViewInject(R.id.tv_send_orders)
    private TextView tv_send_orders;//提交按钮

    /**
     * Grows by one entry per camera or album result and is never shrunk on delete, so its size
     * only proves a photo was picked at some point.
     */
    private ArrayList<String> path = new ArrayList<>();
    private MerchantPhotoAdapter merchantPhotoAdapter;

    //定义两个参数
    private int urgentType=-1;//紧急程度
    /**
     * Starts at "1" and is replaced by the id chosen in PeriodCycleDialog; it is sent unchanged
     * with the task.
     */
    private String cycleType="1";//任务周期

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject inflates the @ContentView layout and fills the annotated fields before the view
        // is returned.
        View view = x.view().inject(this, inflater, container);
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser){
            isVisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getUserVisibleHint();
        // The lists must exist before initGridView's delete listener, onClick or onItemClick read
        // them, and initTimePicker must run before the start-time row can show a picker.
        files=new ArrayList<>();
        resulFiles=new ArrayList<>();
        initData();//网格信息
        initGridView();
        initTimePicker();
    }
    private void initGridView() {
        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        add_image.setAdapter(merchantPhotoAdapter);
        add_image.setOnItemClickListener(this);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Positions outside resulFiles are ignored, so a delete on a slot with no photo
                // changes nothing.
                if (position < resulFiles.size()) {
                    resulFiles.remove(position);
                    //路径集合
                    files = new ArrayList<>();
                    for (int i = 0; i < resulFiles.size(); i++) {
                        File file = new File(resulFiles.get(i).path);
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUI(resulFiles);
                }
            }
        });
    }
    private void initData() {
        rl_emergency_degree.setOnClickListener(this);
        rl_task_type.setOnClickListener(this);
        tv_send_orders.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        userLocalObj= ConstantParser.getUserLocalObj();
        if (userLocalObj!=null){
            tv_streetname.setText(userLocalObj.getStreetname());
            tv_communityname.setText(userLocalObj.getCommunityname());
            tv_gridname.setText(userLocalObj.getGridname());
        }
        et_bohui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String number = editable.toString();
                // Shows the current length over a fixed 50, e.g. "abc" gives "3/50"; it only
                // displays the count and does not cut the text.
                tv_show.setText(number.length()+"/"+"50");
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_type://任务类别
                if (userLocalObj!=null){
                    taskNewType();
                }
                break;
            case R.id.rl_emergency_degree://紧急程度
                // This row opens the time picker, and its chosen time is written into tv_emargen,
                // which is later sent as the start time.
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.rl_task_type://任务周期
                // The listener is attached after show(); a pick puts the name in the label and
                // keeps the id in cycleType.
                PeriodCycleDialog dialog1 = new PeriodCycleDialog(mActivity, R.style.Dialog_Msg_two);
                dialog1.show();
                dialog1.onMakeEmergencyDegree(new PeriodCycleDialog.onEmergencyDegree() {
                    @Override
                    public void onEmergenDegreeSelected(String name,String id) {
                        tv_task_type.setText(name);
                        cycleType=id;
                    }
                });
                break;
            case R.id.tv_send_orders://马上下单
                // Labels are compared with their placeholder "请选择" to tell whether a choice was
                // made; the first failing check shows a toast and stops the submit.
                if (tv_emargen.getText().toString().trim().equals("请选择")){
                    showToast("请选择紧急程度");
                    return;
                }
                if (tv_task_type.getText().toString().trim().equals("请选择")){
                    showToast("请选择任务类型");
                    return;
                }
                if (et_bohui.getText().toString().trim().equals("")){
                    showToast("请输入任务描述");
                    return;
                }
                //图片上传
                if (files.size()==0){
                    showToast("请上传图片");
                    return;
                }

                if (et_exec_date.getText().toString().trim().equals("")){
                    showToast("请输入重复周期");
                    return;
                }
                if (tv_emargen.getText().toString().trim().equals("请选择")){
                    showToast("请选择开始时间");
                    return;
                }
                // All checks passed: upload the photos first, because the task request needs the
                // data value the upload returns.
                baseDownloadBatchUpload();
                break;
        }
    }

    /**
     * 批量上传文件
     */
    private void baseDownloadBatchUpload() {
        // One spinner per request, dismissed in both the success and the failure callback.
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        HttpUtil.baseDownloadFileUpload(files, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("baseDownloadFile",result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Only code "200" goes on to create the task; any other code just closes the
                // spinner with no message.
                if ("200".equals(code)){
                    //图片id
                    String data = JSONParser.getStringFromJsonString("data", result);
                    workTaskManagerAdd(data);
                }
            }

            @Override
            public void onFailure(String error) {
                hud.dismiss();
                LogUtil.showError();
            }
        });
    }

    //任务新增02
    private void workTaskManagerAdd(String data) {
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Arguments in order: grid id, category id, user id, trimmed description, a fixed "1", the
        // start time with ":00" appended to the picker's "yyyy-MM-dd HH:mm" text to add seconds,
        // the repeat cycle text, cycleType and the upload's data string.
        HttpUtil.workTaskManagerAdd02(userLocalObj.getGridId(),String.valueOf(categoryId),String.valueOf(userLocalObj.getUserId()),et_bohui.getText().toString().trim(),"1",tv_emargen.getText().toString().trim()+":00",et_exec_date.getText().toString().trim(),cycleType, data, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("taskNewType",result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)){
                    // On success the CreateRWLBActivity screen is closed through the task manager
                    // and the server's msg is shown.
                    ActivityTaskManeger.getInstance().closeActivity(CreateRWLBActivity.class);
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String error) {
                hud.dismiss();
                LogUtil.showError();
            }
        });
    }

    //任务类型
    private void taskNewType() {
        // Fetches the categories for the user's grid; onClick only calls this when userLocalObj is
        // set, since the grid id is read from it.
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        HttpUtil.taskNewType(userLocalObj.getGridId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("taskNewType",result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)){
                    // The reply is parsed only after its code is "200"; the dialog is built from
                    // its data list and a pick sets tv_type and categoryId.
                    TaskNewTypeObj taskNewTypeObj = JSONParser.JSON2Object(result, TaskNewTypeObj.class);
                    List<TaskNewTypeObj.DataBean> list = taskNewTypeObj.getData();
                    TaskTypeDialog dialog = new TaskTypeDialog(mActivity, R.style.Dialog_Msg_two,list);
                    dialog.show();
                    dialog.onMakeEmergencyDegree(new TaskTypeDialog.onEmergencyDegree() {
                        @Override
                        public void onEmergenDegreeSelected(String name,int id) {
                            tv_type.setText(name);
                            categoryId=id;
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                hud.dismiss();
                LogUtil.showError();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The last laid-out child is treated as the add tile; any other position opens the preview
        // at that index.
        if (i == adapterView.getChildCount() - 1) {
            // Three photos is the cap, so the add tile does nothing but warn once it is reached.
            if (resulFiles.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            selectCount = 3 - resulFiles.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                    .addMenu("拍摄新照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request code 101 is the camera and 102 the album; onActivityResult
                            // only handles these two.
                            EasyPhotos.createCamera(PeriodFragment.this)
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .start(101);
                            bottomMenuDialog.dismiss();
                        }
                    }).addMenu("从照片库选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EasyPhotos.createAlbum(PeriodFragment.this, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .setCount(selectCount)//最大可选数
                                    .start(102);
                            bottomMenuDialog.dismiss();
                        }
                    }).create();
            bottomMenuDialog.show();
        } else {
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            // files and resulFiles go together with the tapped index, so the preview sees the same
            // order as the grid.
            intent.putExtra("IMG_LIST", (Serializable) files);
            intent.putExtra("IMG_INDEX", i);
            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resulFiles);
            startActivity(intent);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored and leave the photo lists as they were.
        if (Activity.RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            //选择/拍照之后的系统文件路径
            String path = resultPhotos.get(0).path;
            for (Photo photo : resultPhotos) {
                resulFiles.add(photo);
            }
            showImg(path);
        }
    }
    //刷新图片
    private void showImg(String path1) {
        // Appends to the path field; the local String named path in onActivityResult is what
        // arrives here as path1.
        path.add(path1);
        //设置图片
        files=new ArrayList<>();
        for (int i = 0; i <resulFiles.size() ; i++) {
            File file = new File(resulFiles.get(i).path);
            files.add(file);
        }
        merchantPhotoAdapter.updateUI(resulFiles);
    }
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selected = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DATE);
        int week = startDate.get(Calendar.DAY_OF_WEEK);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        // Setting startDate to its own current fields keeps it at the moment this method ran, so
        // earlier times cannot be picked.
        startDate.set(year, month, day, hour,minute,second);

        Calendar endDate = Calendar.getInstance();
        // Fixed latest selectable time for the picker; Calendar months here are zero-based.
        endDate.set(2069, 2, 28, 12, 50,59);

        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is shown as "yyyy-MM-dd HH:mm" text, the same text the submit
                // later reads back.
                tv_emargen.setText(getTime(date));
            }
        })
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The picker dialog is null-checked before its container is stretched full width at the
        // bottom and its window gets the slide animation and a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Minutes are the finest unit kept, matching the picker, which hides seconds;
        // workTaskManagerAdd adds ":00" for them.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateStr = format.format(date);
        return dateStr;
    }
}
