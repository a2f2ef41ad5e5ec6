/*
 * Collects a temporary task from the user and hands it to SendOrderActivity. The task has an
 * urgency level and a task category, each picked from a list fetched from the server, a
 * description whose length is shown against 50, and up to three photos. Each picker fetches its
 * options over HttpUtil behind a spinner and stores the picked id in urgentType or categoryId.
 * Photos come back from EasyPhotos through onActivityResult into resulFiles. files is rebuilt from
 * resulFiles after every add or delete, so the two lists stay index-aligned. Submitting checks
 * each field in turn and sends categoryId, the trimmed description, files and urgentType as
 * extras.
 */
package com.sollabex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.activity.SendOrderActivity;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.adapter.MerchantPhotoAdapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.TaskNewTypeObj;
import com.sollabex.bean.UrgentTypeObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.GlideEngine;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.sollabex.witget.dialog.EmergencyDegreeDialog;
import com.sollabex.witget.dialog.KProgressHUD;
import com.sollabex.witget.dialog.TaskTypeDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout comes from the ContentView annotation, and every ViewInject field below is filled
 * only when onCreateView calls x.view().inject.
 */
@ContentView(R.layout.fragment_temporary)
public class TemporaryFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    @ViewInject(R.id.rl_task_type)
    private RelativeLayout rl_task_type;
    @ViewInject(R.id.rl_emergency_degree)
    private RelativeLayout rl_emergency_degree;
    @ViewInject(R.id.tv_task_type)
    private TextView tv_task_type;
    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;
    @ViewInject(R.id.add_image)
    private GridView add_image;
    @ViewInject(R.id.tv_emargen)
    private TextView tv_emargen;
    @ViewInject(R.id.tv_show)
    private TextView tv_show;
    @ViewInject(R.id.tv_send_orders)
    private TextView tv_send_orders;

    @ViewInject(R.id.tv_streetname)
    private TextView tv_streetname;
    @ViewInject(R.id.tv_communityname)
    private TextView tv_communityname;
    @ViewInject(R.id.tv_gridname)
    private TextView tv_gridname;

    /**
     * Read once in initData; while it is null the location labels keep their layout text and the
     * task-type row does nothing.
     */
    private UserLocalObj userLocalObj;
    private MerchantPhotoAdapter merchantPhotoAdapter;
    private BottomMenuDialog bottomMenuDialog;
    private ArrayList<String> path = new ArrayList<>();

    /**
     * Both stay -1 until the matching dialog reports a choice; submission checks the label texts,
     * which the same callbacks set, rather than these values.
     */
    private int categoryId = -1;
    private int urgentType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the annotated layout and binds the injected views, so no view field may be
        // touched before this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean userVisible = getUserVisibleHint();
        // Both photo lists must exist before any grid click, delete or photo result, because those
        // handlers use them without a null check.
        files = new ArrayList<>();
        resulFiles = new ArrayList<>();
        initData();
        initGridView();
    }


    private void initGridView() {
        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        add_image.setAdapter(merchantPhotoAdapter);
        add_image.setOnItemClickListener(this);

        // Removes the photo at position and rebuilds files from the photos that remain, so
        // files[i] still matches resulFiles[i]; a position at or past the end leaves both lists as
        // they are and only redraws the grid.
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                if (position < resulFiles.size()) {
                    resulFiles.remove(position);
                    files = new ArrayList<File>();
                    for (int i = 0; i < resulFiles.size(); i++) {
                        File file = new File(resulFiles.get(i).path);
                        files.add(file);
                    }
                }
                merchantPhotoAdapter.updateUI(resulFiles);
            }
        });
    }

    private void initData() {
        rl_emergency_degree.setOnClickListener(this);
        rl_task_type.setOnClickListener(this);
        tv_send_orders.setOnClickListener(this);

        // Fills the street, community and grid labels from the stored user, whose grid id is later
        // used to fetch task types.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            tv_streetname.setText(userLocalObj.getStreetname());
            tv_communityname.setText(userLocalObj.getCommunityname());
            tv_gridname.setText(userLocalObj.getGridname());
        }

        et_bohui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character, spaces included and before trimming; for example, 12
                // typed characters show as "12/50".
                tv_show.setText(editable.toString().length() + "/50");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //紧急程度
            case R.id.rl_emergency_degree:
                gridDictionaryLoadByType();
                break;
            //任务类型
            case R.id.rl_task_type:
                // Task types are fetched by the user's grid id, so without a stored user the tap
                // is ignored.
                if (userLocalObj != null) {
                    taskNewType();
                }
                break;
            case R.id.tv_send_orders:
                // Checks run in this order and only the first missing item is reported; a picker
                // label still reading the placeholder "请选择" means that picker was never confirmed.
                if (tv_emargen.getText().toString().trim().equals("请选择")) {
                    showToast("请选择紧急程度");
                } else if (tv_task_type.getText().toString().trim().equals("请选择")) {
                    showToast("请选择任务类型");
                } else if (et_bohui.getText().toString().trim().equals("")) {
                    showToast("请输入任务描述");
                } else if (resulFiles.isEmpty()) {
                    showToast("请上传图片");
                } else {
                    Intent intent = new Intent(mActivity, SendOrderActivity.class);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("remark", et_bohui.getText().toString().trim());
                    Bundle bundle = new Bundle();
                    // files mirrors resulFiles, which the check above has shown is non-empty, and
                    // goes out as one serializable list of File.
                    bundle.putSerializable("flist", (Serializable) files);
                    intent.putExtras(bundle);
                    intent.putExtra("urgentType", urgentType);
                    startActivity(intent);
                }
                break;
        }
    }

    private void taskNewType() {
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // On a response whose code field is "200", the data list becomes a TaskTypeDialog; any
        // other code only hides the spinner, with no message.
        HttpUtil.taskNewType(userLocalObj.getGridId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("taskNewType", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    TaskNewTypeObj taskNewTypeObj = JSONParser.JSON2Object(result, TaskNewTypeObj.class);
                    List<TaskNewTypeObj.DataBean> list = taskNewTypeObj.getData();
                    TaskTypeDialog typeDialog = new TaskTypeDialog(mActivity, R.style.Dialog_Msg_two, list);
                    typeDialog.show();
                    typeDialog.onMakeEmergencyDegree(new TaskTypeDialog.onEmergencyDegree() {
                        @Override
                        public void onEmergenDegreeSelected(String emergencyDegree, int position) {
                            tv_task_type.setText(emergencyDegree);
                            // Despite its name, position is the chosen category's id, as
                            // TaskTypeDialog hands it on.
                            categoryId = position;
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                hud.dismiss();
                LogUtil.showError();
            }
        });
    }

    private void gridDictionaryLoadByType() {
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Loads the dictionary entries of type "urgentType" for the urgency picker. On failure it
        // only hides the spinner, with no error shown.
        HttpUtil.gridDictionaryLoadByType("urgentType", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("gridDictionary", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    UrgentTypeObj urgentTypeObj = JSONParser.JSON2Object(result, UrgentTypeObj.class);
                    List<UrgentTypeObj.DataBean> list = urgentTypeObj.getData();
                    EmergencyDegreeDialog degreeDialog = new EmergencyDegreeDialog(mActivity, R.style.Dialog_Msg_two, list);
                    degreeDialog.show();
                    degreeDialog.onMakeEmergencyDegree(new EmergencyDegreeDialog.onEmergencyDegree() {
                        @Override
                        public void onEmergenDegreeSelected(String emergencyDegree, int position) {
                            tv_emargen.setText(emergencyDegree);
                            // The chosen level's number, as EmergencyDegreeDialog hands it on.
                            urgentType = position;
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                hud.dismiss();
            }
        });
    }

    /**
     * Always replaced by a fresh list built from resulFiles after an add or a delete, so element i
     * is the File for photo i.
     */
    private List<File> files;
    /**
     * How many more photos the album may return, so that the total stays at three.
     */
    private int selectCount;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last laid-out child is taken as the add tile and any other position opens the
        // viewer. For example, two photos plus the tile give a child count of 3, so position 2
        // adds a photo.
        if (position == (parent.getChildCount() - 1)) {
            //添加图片
            if (resulFiles.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            // For example, with one photo already picked, selectCount is 2, which caps the album
            // selection; the camera path does not use it.
            selectCount = 3 - resulFiles.size();
            bottomMenuDialog = new BottomMenuDialog
                    .Builder(mActivity)
                    .addMenu("拍摄新照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 101 marks camera results and 102 marks album results;
                            // onActivityResult treats both the same way.
                            EasyPhotos.createCamera(TemporaryFragment.this)
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .start(101);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .addMenu("从照片库选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EasyPhotos.createAlbum(TemporaryFragment.this, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .setCount(selectCount)//最多选择几张图片
                                    .start(102);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .create();
            bottomMenuDialog.show();
        } else {
            // Opens the viewer at the tapped index, passing both the File list and the Photo list
            // so either can be read.
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            intent.putExtra("IMG_LIST", (Serializable) files);
            intent.putExtra("IMG_INDEX", position);
            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resulFiles);
            startActivity(intent);
        }
    }

    /**
     * Photos picked so far, in the order they were added; the add-tile check keeps the count at
     * three or fewer before a picker is opened.
     */
    ArrayList<Photo> resulFiles;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with the two picker request codes are handled; everything else
        // stops after the super call.
        if (Activity.RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // The first returned photo's path goes to showImg, while every returned photo is
            // appended to resulFiles.
            String imagePath = resultPhotos.get(0).path;
            for (Photo photo : resultPhotos) {
                resulFiles.add(photo);
            }
            showImg(imagePath);
        }
    }

    /**
     * Rebuilds files from all of resulFiles instead of appending to it, so it stays aligned after
     * a multi-photo result, then redraws the grid.
     */
    private void showImg(String imagePath) {
        path.add(imagePath);
        files = new ArrayList<File>();
        for (int i = 0; i < resulFiles.size(); i++) {
            File file = new File(resulFiles.get(i).path);
            files.add(file);
        }
        merchantPhotoAdapter.updateUI(resulFiles);
    }
}
