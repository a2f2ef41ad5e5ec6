/*
 * Drives the scoring screen for a task. On start it loads the task's system score items,
 * preselects those with status 1, adds every item's score into total and the preselected ones into
 * the system score, and shows them in a list. Each toggle in the list recomputes the custom score
 * from the other selected items and maps the combined score onto a five-star rating. Up to three
 * photos can be added from the camera or the album, with path, resulFiles and files kept in the
 * same order. Submitting uploads any photos first, then posts the rating, total, selected item IDs
 * and remark.
 */
package com.sollabex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.MerchantPhotoAdapter;
import com.sollabex.adapter.TaskScoreAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.TaskScoreObj;
import com.sollabex.bean.TaskScroceXItongObj02;
import com.sollabex.bean.VactionTwoObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.GlideEngine;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.view.ProperRatingBar;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_score)
public class TaskScoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;

    @ViewInject(R.id.tool_title)
    TextView tool_title;

    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;

    @ViewInject(R.id.rl_add_images)
    GridView rl_add_images;

    @ViewInject(R.id.task_new_ok_pingfen)
    TextView task_new_ok_pingfen;

    @ViewInject(R.id.pingfen_liebaio)
    RecyclerView pingfen_liebaio;

    @ViewInject(R.id.ping_fen_tipe)
    TextView ping_fen_tipe;

    @ViewInject(R.id.task_new_input_ev_renwu)
    TextView task_new_input_ev_renwu;

    @ViewInject(R.id.ratingBar)
    ProperRatingBar ratingBar;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Rebuilt from path after every add or delete; it stays null until the first photo arrives,
     * which is why onClick checks for null before uploading.
     */
    private List<File> files;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Room left under the three-photo limit, worked out just before the picker opens and passed to
     * the album as its selection count.
     */
    private int selectCount;

    /**
     * Photo objects returned by EasyPhotos, in the same order as path; this is the list the grid
     * adapter draws and that the viewer screen receives.
     */
    ArrayList<Photo> resulFiles;

    private MerchantPhotoAdapter merchantPhotoAdapter;

    private static final String TAG = TaskScoreActivity.class.getSimpleName();

    private int taskID=0;
    private String taskCood="";

    private int categoryId=0;

    private String pingfenCood="";

    private TaskScoreAdapter taskScoreAdapter;

    /**
     * Built afresh from each system list response and handed to taskScoreAdapter, whose data the
     * toggle handler reads back.
     */
    private List<TaskScoreObj.ObjectBean.DetailsBean> scoreList=new ArrayList<>();

    // 系统评分总分
    private double evaluationStarLevel_xitong=0d;
    // 自定义评分总分
    private double evaluationStarLevel=0d;
    // 自定义评分实际总分
    private double total=0d;
    // ratingbar的总分
    private float ratingStart=0f;

    /**
     * Comma-joined IDs of the preselected system items, built in initEvevt; it stays null until
     * that response arrives and is sent unchanged on submit.
     */
    private String systemScoreIds;

    /**
     * IDs of the status-1 system items, cleared and refilled on each list load.
     */
    private List<String> systemScoreIdsList =new ArrayList<>();

    /**
     * IDs of selected items whose status is not 1, rebuilt on every toggle and comma-joined on
     * submit.
     */
    private List<String> taskScoreIdsList=new ArrayList<>();

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tool_back) {//返回
            ActivityTaskManeger.getInstance().closeActivity();
        } else if (id == R.id.tool_title_next || id == R.id.task_new_ok_pingfen) {
            //提交
            if (files != null && files.size() > 0) {
                // With photos, submission waits for the upload so their returned addresses go with
                // the score; without photos an empty photo string is sent at once.
                pictureUp();
            } else {
                orderEvaluate("");
            }
        }
    }

    /** Uploads the chosen photos, then submits the score with the returned addresses. */
    private void pictureUp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Only a "200" code goes on to submit, using the response's data field as the photo
        // string; any other code shows the server message, and a failure just closes the dialog,
        // so nothing is scored.
        HttpUtil.pictureUp(String.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), files, new HttpCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                LoadingDialogUtils.closeLoadingDialog();
                if ("200".equals(JSONParser.getStringFromJsonString("code", jsonString))) {
                    orderEvaluate(JSONParser.JSON2Object(jsonString, VactionTwoObj.class).getData());
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", jsonString));
                }
            }

            @Override
            public void onFailure(String jsonString) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void orderEvaluate(String photos) {
        // Sends the task ID, trimmed remark, photo string, star rating, total, system IDs and
        // custom IDs. A non-200 reply or a failure leaves the screen open for another try.
        HttpUtil.orderEvaluate(taskID, task_new_input_ev_renwu.getText().toString().trim(), photos, ratingStart, total,
                systemScoreIds, TextUtils.join(",", taskScoreIdsList), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.printJson(TAG,"评分",response);
                String code =  JSONParser.getStringFromJsonString("code", response);
                if("200".equals(code)){
                    // On success this screen finishes and the task manager is asked to close
                    // TaskFinishOrderActivity as well.
                    finish();
                    ActivityTaskManeger.getInstance().closeActivity(TaskFinishOrderActivity.class);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                LogUtil.showError();
            }
        });
    }

    @Override
    protected void init() {

        resulFiles=new ArrayList<>();

        tool_back.setOnClickListener(this);
        tool_title.setText("核查评分");
        tool_title_next.setOnClickListener(this);
        tool_title_next.setText("提交");

        task_new_ok_pingfen.setOnClickListener(this);

        // Missing extras leave taskID at 0 and taskCood and pingfenCood null; pingfenCood is
        // passed straight to the system list request.
        taskID=getIntent().getIntExtra("TASK_ID",0);
        taskCood=getIntent().getStringExtra("TASK_COOD");

        categoryId=getIntent().getIntExtra("TASK_CATEGORY_ID",0);
        pingfenCood=getIntent().getStringExtra("PingFeng_Cood");


        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The bounds check guards against positions that path does not hold; the grid is
                // drawn from resulFiles, so the photo leaves both lists.
                if(position<path.size()){
                    // Removing the same index from both lists keeps the grid and the upload list
                    // pointing at the same photos.
                    path.remove(position);
                    resulFiles.remove(position);

                    files = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        File file = new File(path.get(i));
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUI(resulFiles);
                }
            }
        });
        rl_add_images.setAdapter(merchantPhotoAdapter);
        rl_add_images.setOnItemClickListener(this);


        taskScoreAdapter=new TaskScoreAdapter(R.layout.activity_task_score_item);
        pingfen_liebaio.setAdapter(taskScoreAdapter);
        pingfen_liebaio.setLayoutManager(new LinearLayoutManager(TaskScoreActivity.this));
        //评分监听
        taskScoreAdapter.setListener(new TaskScoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {

                // total is zero until the list loads, or when every score is zero; returning here
                // avoids dividing by zero in the rating step below.
                if( total<=0){
                    return;
                }

                // 自定义评分总分
                evaluationStarLevel=0d;
                // The custom score and its IDs are rebuilt from scratch on each toggle, so
                // deselecting an item takes it out again.
                taskScoreIdsList.clear();
                for(TaskScoreObj.ObjectBean.DetailsBean b:taskScoreAdapter.getData()){
                    // Status-1 items are already counted in the system score, so skipping them
                    // here keeps them from being counted twice.
                    if(b.isSelect() && b.getStatus() !=1){
                        evaluationStarLevel+=b.getScore();
                        taskScoreIdsList.add(String.valueOf(b.getId()));
                    }
                }

                ping_fen_tipe.setText("本次打分"+(evaluationStarLevel_xitong+evaluationStarLevel)+"分:"+"("+total+"分值"+")");

                // Scales the combined score to five stars. For example, total 20, system 8 and
                // custom 4 give 12 × 5 / 20 = 3.0.
                ratingStart=(float)((evaluationStarLevel_xitong+evaluationStarLevel)*(5d/total));

                // The bar gets only the integer part, so 3.6 shows as 3 stars, while the unrounded
                // 3.6 is what gets submitted.
                ratingBar.setRating((int)ratingStart);
            }
        });

        initEvevt();

    }

    private void initEvevt() {

        //系统打分列表
        HttpUtil.taskGetPingfenXitongList(ConstantParser.getUserLocalObj().getPropertyId(),  taskID, pingfenCood, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.printJson(TAG,"系统分值",response);

                TaskScroceXItongObj02 obj=JSONParser.JSON2Object(response,TaskScroceXItongObj02.class);

                // Both sums and the lists are reset first, so loading again does not add onto the
                // previous results.
                evaluationStarLevel_xitong=0d;
                total=0d;
                scoreList.clear();

                systemScoreIdsList.clear();

                for(TaskScroceXItongObj02.DataBean d:obj.getData()){

                    TaskScoreObj.ObjectBean.DetailsBean dd=new TaskScoreObj.ObjectBean.DetailsBean();
                    dd.setScore(d.getScore());
                    dd.setStatus(d.getStatus());
                    dd.setName(d.getRemark());
                    dd.setMasterId(d.getMasterId());
                    dd.setId(d.getId());
                    total+=d.getScore();
                    // Status-1 items start out selected, which matches their being summed into the
                    // system score below.
                    dd.setSelect(d.getStatus()==1 ? true:false);
                    scoreList.add(dd);

                    if(d.getStatus() ==1){
                        evaluationStarLevel_xitong+=d.getScore();
                        systemScoreIdsList.add(String.valueOf(d.getId()));
                    }
                }


                // Joins the IDs with commas, for example 4 and 7 become "4,7"; with no status-1
                // items the result is an empty string.
                StringBuilder builder=new StringBuilder();
                for(int x=0;x<systemScoreIdsList.size();x++){
                    if(builder.length()>0){builder.append(",");}
                    builder.append(systemScoreIdsList.get(x));
                }
                systemScoreIds=builder.toString();
                taskScoreAdapter.setNewData(scoreList);
            }

            @Override
            public void onFailure(String errorMessage) {
                LogUtil.showError();
            }
        });

    }

    /* 单项评价选择照片 Photo */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last visible child of the grid opens the picker; every other cell opens the
        // viewer.
        if (position == parent.getChildCount() - 1) {
            if (path.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            // For example, one existing photo lets the album return at most two more.
            selectCount = 3 - path.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                    .addMenu("拍摄新照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request codes 101 (camera) and 102 (album) are the ones
                            // onActivityResult accepts.
                            EasyPhotos.createCamera(mActivity)
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .start(101);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .addMenu("从照片库选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .setCount(selectCount)
                                    .start(102);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .create();
            bottomMenuDialog.show();
        } else {
            // The viewer gets both the file list and the Photo list, with the tapped position as
            // its starting index.
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            intent.putExtra("IMG_LIST", (Serializable) files);
            intent.putExtra("IMG_INDEX", position);
            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resulFiles);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, adds nothing.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101 || requestCode == 102) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Every returned photo goes into both resulFiles and path, so a multi-select from
                // the album keeps the grid, path and the three-photo limit in step.
                for (Photo p : resultPhotos) {
                    resulFiles.add(p);
                    showImg(p.path);
                }
            }
        }
    }

    /**
     * Holds the local paths of the chosen photos; showImg adds one path per photo, and the
     * three-photo limit is counted on this list.
     */
    private ArrayList<String> path = new ArrayList<>();

    //图片相关
    private void showImg(String img) {
        // Appends the new path, then builds the file list again so files always matches path one
        // for one.
        path.add(img);

        files = new ArrayList<>();

        for (int i = 0; i < path.size(); i++) {
            File file = new File(path.get(i));
            files.add(file);
        }

        merchantPhotoAdapter.updateUI(resulFiles);
    }
}
