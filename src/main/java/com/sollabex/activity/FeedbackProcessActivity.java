/*
 * Lets a worker record how a reported issue was handled. It shows the executor's name and phone
 * and the earlier media passed in the launching Intent, collects up to three new photos from the
 * camera or album, and submits them with a required text note. Submission is two chained requests.
 * First the chosen files are uploaded, and the comma-separated addresses the server returns are
 * split by initPhotos and wrapped as type-2 PhotoListObj entries. That JSON is then sent with the
 * note and the detailsId extra. resulFiles holds the picked photos and files mirrors it as File
 * objects; every add or delete rebuilds files.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.adapter.MerchantPhotoAdapter;
import com.sollabex.adapter.PhotosRandomlySnapAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.ItemMediaAddressObj;
import com.sollabex.bean.PhotoBaseDownloadObj;
import com.sollabex.bean.PhotoListObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.GlideEngine;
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
 * @describe:反馈处理
 */
@ContentView(R.layout.activity_feedback_process)
public class FeedbackProcessActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;

    @ViewInject(R.id.tv_executor_name)
    private TextView tv_executor_name;

    @ViewInject(R.id.tv_executor_phone)
    private TextView tv_executor_phone;

    @ViewInject(R.id.add_image)
    private GridView add_image;

    @ViewInject(R.id.rv_before)
    private RecyclerView rv_before;

    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;

    @ViewInject(R.id.tv_submit_all)
    private TextView tv_submit_all;

    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;

    //处理前
    private MerchantPhotoAdapter merchantPhotoAdapter;

    // 文件路径存储容器
    private ArrayList<String> path = new ArrayList<>();

    private ArrayList<String> path02 = new ArrayList<>();

    /**
     * File views of resulFiles, rebuilt from the whole list after every pick or delete; this is
     * the list uploaded on submit and passed to ShowPicActivity. It stays null until the first
     * pick or delete.
     */
    private List<File> files;

    private List<File> files02;

    private BottomMenuDialog bottomMenuDialog;

    private int selectCount; // 还可选择的图片数量

    private MerchantPhotoAdapter merchantPhotoAdapter02;

    /**
     * Kept in a field so that both the upload callback and the follow-up request's callbacks can
     * dismiss the same HUD, which stays visible across both requests.
     */
    private KProgressHUD hud;


    private String mediaAddress;


    /**
     * Scratch state for initPhotos: first, new1 to new4, list and photos are overwritten on every
     * call, and only the returned list carries the result.
     */
    private int first ;
    private String new1;
    private String new2;

    private List<String> list;

    private String photos;//从服务器上拿到的图片地址

    private String new3;

    /**
     * resulFiles must be created here because init runs this before initGridView registers the
     * delete listener, and both that listener and onActivityResult use it directly.
     */
    private void initData() {
        mediaAddress = getIntent().getStringExtra("mediaAddress");

        fl_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_submit_all.setOnClickListener(this);

        tv_executor_name.setText(getIntent().getStringExtra("executorName"));
        tv_executor_phone.setText(getIntent().getStringExtra("executorPhone"));
        //处理前

        resulFiles = new ArrayList<>();
    }

    @Override
    protected void init() {
        initData();
        initGridView();
    }

    @Override
    public void onClick(View v) {
        // tv_submit has no break, so it falls into tv_submit_all and both buttons run the same
        // note check and submission.
        switch (v.getId()) {
            case R.id.fl_back:
                //返回
                finish();
                break;
            case R.id.tv_submit:
                //提交
            case R.id.tv_submit_all:
                //全部提交
                if (et_bohui.getText().toString().trim().equals("")) {
                    showToast("请输入处理后情况");
                    return;
                }
                // Reached only when the trimmed note is non-empty; whitespace-only input such as "
                // " stops at the toast.
                PhotoBaseDownloadBatchUpload();
                break;
        }
    }

    /**
     * Step one shows a dimmed spinner and uploads files. On a "200" code, each address in the
     * response's data string becomes a PhotoListObj with type 2, the list is serialized with Gson,
     * and gridHandleProcessing runs while the HUD is still showing. Any other code shows the
     * server msg, and a transport failure shows a fixed text; both dismiss the HUD.
     */
    private void PhotoBaseDownloadBatchUpload() {
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();

        HttpUtil.baseDownloadFileUpload(files, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("photosDownload", result);
                String resultCode = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(resultCode)) {
                    PhotoBaseDownloadObj obj = JSONParser.JSON2Object(result, PhotoBaseDownloadObj.class);
                    String photos = obj.getData();
                    List<String> list = initPhotos(photos);
                    List<PhotoListObj> photoListObjList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        PhotoListObj photoListObj = new PhotoListObj();
                        photoListObj.setAddress(list.get(i));
                        photoListObj.setType(2);
                        photoListObjList.add(photoListObj);
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(photoListObjList);
                    gridHandleProcessing(json);
                } else {
                    hud.dismiss();
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String eMsg) {
                hud.dismiss();
                showToast("提交失败");
            }
        });
    }

    /**
     * Step two sends the trimmed note, the photo JSON in two argument positions, and the detailsId
     * extra, which is -1 if the Intent lacks it. The HUD is dismissed on every outcome. Only a
     * "200" code toasts the server msg, finishes this screen and closes
     * RandomlySnapDetailActivity; any other code leaves the user here with no message.
     */
    private void gridHandleProcessing(String json){
        HttpUtil.gridHandleProcessing(1, et_bohui.getText().toString().trim(), json, getIntent().getIntExtra("detailsId", -1),  json, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("gridEventsGetOrder", result);
                String resultCode = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(resultCode)) {
                    showToast(JSONParser.getStringFromJsonString("msg",result));
                    finish();
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }
            }

            @Override
            public void onFailure(String eMsg) {
                hud.dismiss();
                showToast("获取失败");

            }
        });
    }
    private void initGridView() {
        /**
         * 处理前
         */
        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        add_image.setAdapter(merchantPhotoAdapter);
        add_image.setOnItemClickListener(this);

        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Positions past the picked photos are ignored. After removal, files is rebuilt so
                // that uploads and previews match the grid again.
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

        // Earlier media is shown only for a present, non-empty extra. It is parsed as a JSON array
        // of ItemMediaAddressObj, and each item's type is copied into its item-type field before
        // the list goes to a four-column grid.
        if (mediaAddress != null && !"".equals(mediaAddress)) {
            List<ItemMediaAddressObj> phpneToTwoClass = new Gson().fromJson(mediaAddress, new TypeToken<List<ItemMediaAddressObj>>() {
            }.getType());
            //加载数据
            for (int i = 0; i < phpneToTwoClass.size(); i++) {
                phpneToTwoClass.get(i).setMyItemType(phpneToTwoClass.get(i).getType());
            }
            PhotosRandomlySnapAdapter adapterItem = new PhotosRandomlySnapAdapter(phpneToTwoClass);
            rv_before.setLayoutManager(new GridLayoutManager(mActivity, 4));
            rv_before.setAdapter(adapterItem);
            rv_before.setItemAnimator(new DefaultItemAnimator());
            rv_before.setHasFixedSize(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选择图片照片
        if (position == parent.getChildCount() - 1) {
            // The last child of the grid acts as the add tile, and any other position opens the
            // preview. Once three photos are picked the picker is refused.
            if (resulFiles.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }

            // Remaining quota for the album picker; for example, one photo already picked gives 3
            // - 1 = 2. The camera entry does not use this count.
            selectCount = 3 - resulFiles.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                    .addMenu("拍摄新照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EasyPhotos.createCamera(FeedbackProcessActivity.this)
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .start(101);

                            bottomMenuDialog.dismiss();
                        }
                    }).addMenu("从照片库选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EasyPhotos.createAlbum(FeedbackProcessActivity.this, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .setCount(selectCount)
                                    .start(102);
                            bottomMenuDialog.dismiss();
                        }
                   }).create();

            bottomMenuDialog.show();
        } else {
            /**将显示大图***/
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            intent.putExtra("IMG_LIST", (Serializable) files);
            intent.putExtra("IMG_INDEX", position);
            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resulFiles);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. For request 101 (camera) or 102 (album), all
        // returned photos are appended, and the first one's path goes to showImg, which refreshes
        // files and the grid from the whole list.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                case 102:
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    String contentUri = resultPhotos.get(0).path;
                    for (Photo p : resultPhotos) {
                        resulFiles.add(p);
                    }
                    showImg(contentUri);
                    break;
                default:
                    break;
            }
        }
    }


    ArrayList<Photo> resulFiles;
    private void showImg(String para) {
        path.add(para);
        files = new ArrayList<>();
        for (int i = 0; i < resulFiles.size(); i++) {
            File file = new File(resulFiles.get(i).path);
            files.add(file);
        }
        merchantPhotoAdapter.updateUI(resulFiles);
    }

    private String new4;
    /**
     * Splits on commas into at most three entries, because only the first two commas cut. "a"
     * gives ["a"], "a,b" gives ["a","b"], and "a,b,c,d" gives ["a","b","c,d"]. A trailing comma,
     * as in "a,", adds an empty second entry.
     */
    private List<String> initPhotos(String data){
        list = new ArrayList<>();
        this.photos = data;
        first = photos.indexOf(",");
        if(first >= 0){
            new1 = photos.substring(0, first);
            list.add(new1);
            String new11 = photos.substring(first + 1, photos.length());
            this.new2 = new11;
            int second = new2.indexOf(",");
            if(second >= 0){
                new3 = new2.substring(0, second);
                list.add(new3);
                new4 = new2.substring(second + 1, new2.length());
                list.add(new4);
            }else {
                list.add(new2);
            }
        }else {
            list.add(photos);
        }
        return list;
    }

}
