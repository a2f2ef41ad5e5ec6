/*
 * Lets a reviewer pass or reject a handled grid event with a required description and, on one
 * path, up to three photos, then submits the decision to the server. When the launch intent
 * carries "status_09", the photo grid is hidden and gridHandleBeVerified sends the decision
 * directly. Otherwise baseDownloadBatchUpload uploads the files, initPhotos splits the returned
 * addresses, and gridHandleExamine sends the decision with them as JSON. The checkboxes, the
 * isOnOrTwo flag and type are kept in step by setCheckBoxSelected, while resulFiles and files are
 * rebuilt together after each add or delete.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollabex.R;
import com.sollabex.adapter.MerchantPhotoAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.PhotoListObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.GlideEngine;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.sollabex.witget.dialog.KProgressHUD;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *  转交审核
 */
@ContentView(R.layout.activity_transferred_to_audit)
public class TransferredToAuditActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.ll_shenghetongguo)
    private LinearLayout ll_shenghetongguo;
    @ViewInject(R.id.ll_bohui)
    private LinearLayout ll_bohui;
    @ViewInject(R.id.cb_tongguo)
    private CheckBox cb_tongguo;
    @ViewInject(R.id.cb_bohui)
    private CheckBox cb_bohui;
    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.add_image)
    private GridView add_image;
    @ViewInject(R.id.tv_show)
    private TextView tv_show;
    /**
     * True means the pass option. setCheckBoxSelected turns this flag into the checkbox states and
     * into the type sent to the server, so set the flag before calling that method.
     */
    private boolean isOnOrTwo = true;
    /**
     * Grows by one entry per camera or album result, even when several photos come back at once.
     * It is never shrunk on delete; the three-photo limit in onItemClick counts resulFiles instead.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Spinner used by gridHandleExamine only; the other two requests show their own local
     * spinners.
     */
    private KProgressHUD hud;
    /**
     * Non-null only when the launcher passed the "status_09" extra; that hides the photo section
     * and selects the direct-verify submit path.
     */
    private String status_09;
    private BottomMenuDialog bottomMenuDialog;
    private MerchantPhotoAdapter merchantPhotoAdapter;
    /**
     * File objects rebuilt from resulFiles after each add or delete, in the same order, so index i
     * in both lists is the same photo; this list is what gets uploaded and previewed.
     */
    private List<File> files;
    /**
     * Photos picked through the camera or the album, capped at three by the check in onItemClick.
     */
    ArrayList<Photo> resulFiles;
    /**
     * How many more photos the album may return, computed just before the menu opens.
     */
    private int selectCount;
    private int type = 1;   //审核状态 1-通过 2-驳回

    @Override
    protected void init() {
        // Listeners and the status_09 check are set up first; both lists are created right after,
        // before any user event can read them.
        initData();
        initEvent();
        initGridView();
        files = new ArrayList<>();
        resulFiles = new ArrayList<>();
    }

    private void initGridView() {
        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        add_image.setAdapter(merchantPhotoAdapter);
        add_image.setOnItemClickListener(this);

        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Positions at or past the photo count, such as the add cell, are ignored so only
                // real photos are removed; files is rebuilt so it stays index-aligned with
                // resulFiles.
                if (position < resulFiles.size()) {
                    resulFiles.remove(position);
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

    private void initEvent() {
        // Tapping a checked box flips the choice: unchecking cb_tongguo sets the flag false,
        // setCheckBoxSelected then checks cb_bohui, whose listener sets false again and changes
        // nothing more, so exactly one box stays checked.
        cb_tongguo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton iv, boolean isChecked) {
                if (isChecked) {
                    isOnOrTwo = true;
                } else {
                    isOnOrTwo = false;
                }
                setCheckBoxSelected();
            }
        });

        // Mirror of the listener above. setChecked on a box already in the wanted state fires no
        // callback, which is what stops the two listeners from calling each other without end.
        cb_bohui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton iv, boolean isChecked) {
                if (isChecked) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
            }
        });
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        ll_shenghetongguo.setOnClickListener(this);
        ll_bohui.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Only the presence of this extra matters; its content is never read.
        status_09 = getIntent().getStringExtra("status_09");
        if (status_09!=null) {
            tv_show.setVisibility(View.GONE);
            add_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:  //返回键
                finish();
                break;
            case R.id.ll_shenghetongguo: //状态通过
                isOnOrTwo = true;
                setCheckBoxSelected();
                break;
            case R.id.ll_bohui: //状态驳回
                isOnOrTwo = false;
                setCheckBoxSelected();
                break;
            case R.id.tv_sure:  //提交
            // Both buttons submit. A description is required on both paths, and an empty or blank
            // entry stops here with a toast.
            case R.id.tv_submit:
                if(status_09!=null){
                    if (et_bohui.getText().toString().trim().equals("")) {
                        showToast("请输入描述");
                        break;
                    }

                    gridHandleBeVerified();
                }else {
                    if (et_bohui.getText().toString().trim().equals("")) {
                        showToast("请输入描述");
                        break;
                    }
                    //点击提交时 上传图片
                    baseDownloadBatchUpload();
                }

                break;

        }
    }

    /**
     * 已审核状态下 审核
     */
    private void gridHandleBeVerified() {
        // This local spinner shadows the hud field, so each callback dismisses the spinner it
        // showed.
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                ;
        hud.show();

        // detailsId falls back to -1 when the launcher did not pass it; type is whichever option
        // setCheckBoxSelected last set.
        HttpUtil.gridHandleBeVerified(type, ConstantParser.getUserLocalObj().getUserId(),
                et_bohui.getText().toString().trim(),
                getIntent().getIntExtra("detailsId", -1),
                new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("baseDownloadFile", result);
                // Any other code only hides the spinner, leaving the screen open with no message.
                if("200".equals(JSONParser.getStringFromJsonString("code", result))){
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    finish();
                    // Also closes the detail screen underneath, so the user returns past it.
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }
            }

                    @Override
                    public void onFailure(String error) {
                        hud.dismiss();
                        LogUtil.showError();
                    }
                });
    }

    private void baseDownloadBatchUpload() {
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                ;
        hud.show();

        // files holds whatever photos are in the grid at this moment, in grid order.
        HttpUtil.baseDownloadFileUpload(files, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("baseDownloadFile", result);
                if("200".equals(JSONParser.getStringFromJsonString("code", result))){
                    String photos = JSONParser.getStringFromJsonString("data", result);
                    // The comma-joined address string becomes a list. Each address is wrapped in a
                    // PhotoListObj with a fixed type of 2, and the list is serialized with Gson as
                    // the appendPlay argument.
                    List<String> photoList = initPhotos(photos);
                    List<PhotoListObj> listObjs = new ArrayList<>();
                    for (int i = 0; i < photoList.size(); i++) {
                        PhotoListObj photoListObj = new PhotoListObj();
                        photoListObj.setAddress(photoList.get(i));
                        photoListObj.setType(2);
                        listObjs.add(photoListObj);
                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(listObjs);
                    // The decision is sent only after the upload succeeds; an upload failure stops
                    // here and nothing is submitted.
                    gridHandleExamine(json);
                }
            }

            @Override
            public void onFailure(String error) {
                hud.dismiss();
                LogUtil.showError();
            }
        });
    }

    /**
     * 网格事件通过驳回点击确定接口
     */
    private void gridHandleExamine(String appendPlay) {
        // Stored in the field, replacing whichever spinner the field held before.
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();

        HttpUtil.gridHandleExamine(type, et_bohui.getText().toString().trim(), getIntent().getIntExtra("detailsId", -1), appendPlay, new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("gridEventsGetOrder", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    finish();
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                    // Unlike the direct-verify path, this also closes MyRandomlySnapActivity, so
                    // both screens behind this one go away.
                    ActivityTaskManeger.getInstance().closeActivity(MyRandomlySnapActivity.class);
                }

            }

            @Override
            public void onFailure(String error) {
                hud.dismiss();
                showToast("获取失败");
            }
        });
    }

    /**
     * CheckBox选中/不选中
     */
    private void setCheckBoxSelected() {
        // 状态通过
        if (isOnOrTwo == true) {
            // These setChecked calls trigger the checkbox listeners, which call back into this
            // method; the recursion ends because the second pass changes no box.
            cb_tongguo.setChecked(true);
            cb_bohui.setChecked(false);
            type = 1;
        } else { //状态驳回
            cb_tongguo.setChecked(false);
            cb_bohui.setChecked(true);
            type = 2;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last child of the grid is treated as the add cell; any other position opens the
        // preview for that photo.
        if (position == parent.getChildCount() - 1){
            if (resulFiles.size() >= 3){
                showToast("最多上传三张图片");
            }else {
                //添加图片

                selectCount = 3 - resulFiles.size();
                // For example, with one photo already chosen selectCount is 2, so the album allows
                // two more. The camera path has no count set.
                bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                        .addMenu("拍摄新照片", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request codes 101 and 102 are the ones onActivityResult checks
                                // before accepting the result.
                                EasyPhotos.createCamera(TransferredToAuditActivity.this)
                                        .setFileProviderAuthority("com.sollabex.fileprovider")
                                        .start(101);

                                bottomMenuDialog.dismiss();
                            }
                        })
                        .addMenu("从照片库选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyPhotos.createAlbum(TransferredToAuditActivity.this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，图片加载引擎单例
                                        .setFileProviderAuthority("com.sollabex.fileprovider")
                                        .setCount(selectCount)//参数说明：最大可选择数
                                        .start(102);//参数说明：请求码（回调时onActivityResult()的第一个参数）

                                bottomMenuDialog.dismiss();
                            }
                        })
                        .create();
                bottomMenuDialog.show();
            }
        }else {
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            // The same index is passed for both lists, which relies on files and resulFiles being
            // aligned.
            intent.putExtra("IMG_LIST", (Serializable) files);
            intent.putExtra("IMG_INDEX", position);
            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resulFiles);
            startActivity(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the lists untouched.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101 || requestCode == 102) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");//返回选择的图片
                //原图
                String path = resultPhotos.get(0).path;

                // Every returned photo is appended, but only the first one's path is handed to
                // showImg, which uses it solely for the path list.
                for (Photo photo : resultPhotos) {
                    resulFiles.add(photo);
                }
                showImg(path);
            }
        }
    }

    private void showImg(String bitmap) {
        path.add(bitmap);
        // 按已选图片重建文件列表
        files = new ArrayList<>();
        for (int i = 0; i < resulFiles.size(); i++) {
            File file = new File(resulFiles.get(i).path);
            files.add(file);
        }

        // The adapter is given the whole selection rather than just the new photo.
        merchantPhotoAdapter.updateUI(resulFiles);
    }

    // 按逗号拆分上传返回的图片地址
    private List<String> list;
    /**
     * These fields only hold intermediate pieces of the last split; nothing outside initPhotos
     * reads them.
     */
    private String photos;
    private int first;
    private String new1;
    private String new2;
    private String new3;
    private String new4;

    /**
     * Splits on at most the first two commas, giving one to three entries. "a" gives [a], "a,b"
     * gives [a, b], and "a,b,c,d" gives [a, b, "c,d"] because everything after the second comma is
     * kept whole. Empty pieces are kept, so "a," gives [a, ""].
     */
    private List<String> initPhotos(String phoneString) {
        list = new ArrayList<>();
        this.photos = phoneString;

        first = this.photos.indexOf(",");
        if (first >= 0) {
            new1 = this.photos.substring(0, first);
            list.add(new1);
            new2 = this.photos.substring(first + 1, this.photos.length());
            int second = new2.indexOf(",");
            if (second >= 0) {
                new3 = new2.substring(0, second);
                list.add(new3);
                new4 = new2.substring(second + 1, new2.length());
                list.add(new4);
            } else {
                list.add(new2);
            }
        } else {
            list.add(this.photos);
        }

        return list;
    }

}
