/*
 * Shows the details of one periodic task record handed over in the intent, and offers a grid for
 * up to three photos taken with the camera or picked from the album via EasyPhotos. Three lists
 * stay aligned. resulFiles holds the Photo objects the grid draws, and path holds their file
 * paths. files is rebuilt from path after each add or delete and passed to the picture viewer.
 */
package com.sollabex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.adapter.MerchantPhotoAdapter;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.MyPeriodicDutyObj;
import com.sollabex.util.GlideEngine;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_periodic_duty_detail)
public class MyPeriodicDutyDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.tv_cycle_fixed)
    private TextView    tv_cycle_fixed;
    @ViewInject(R.id.tv_next_execdate)
    private TextView    tv_next_execdate;
    @ViewInject(R.id.tv_cyclenum)
    private TextView    tv_cyclenum;
    @ViewInject(R.id.tv_cycle_type)
    private TextView    tv_cycle_type;
    @ViewInject(R.id.tv_streetname)
    private TextView    tv_streetname;
    @ViewInject(R.id.tv_communityname)
    private TextView    tv_communityname;
    @ViewInject(R.id.tv_gridname)
    private TextView    tv_gridname;
    @ViewInject(R.id.tv_categoryname)
    private TextView    tv_categoryname;
    @ViewInject(R.id.tv_remark)
    private TextView    tv_remark;
    @ViewInject(R.id.add_image)
    private GridView add_image;

    /**
     * File paths of the chosen photos in grid order; its size caps selection at three.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Null until the first photo is added or removed, since it is only built in those two
     * callbacks.
     */
    private ArrayList<File> files;
    private MerchantPhotoAdapter merchantPhotoAdapter;
    /**
     * Remaining slots for the album picker, computed just before the menu opens.
     */
    private int selectCount;
    ArrayList<Photo> resulFiles;

    private MyPeriodicDutyObj.DataBean.RecordsBean recordsBean;
    private BottomMenuDialog bottomMenuDialog;
    @Override
    protected void init() {
        // The record must be present, since initData dereferences it at once; opening this screen
        // without the "recordsBean" extra fails.
        recordsBean = (MyPeriodicDutyObj.DataBean.RecordsBean) getIntent().getSerializableExtra("recordsBean");
        initData();
        initImgRv();
        resulFiles = new ArrayList<>();
    }

    private void initImgRv() {
        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Ignores positions past the stored photos; the same index is removed from both
                // path and resulFiles so they stay aligned.
                if (position < path.size()) {
                    path.remove(position);
                    resulFiles.remove(position);
                    files = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        File file = new File(path.get(i));
                        files.add(file);
                    }
                    // The grid is redrawn from `resulFiles`, which is shrunk together with `path`.
                    merchantPhotoAdapter.updateUI(resulFiles);
                }
            }
        });
        add_image.setAdapter(merchantPhotoAdapter);
        add_image.setOnItemClickListener(this);
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        // cycleFixed 1 shows the fixed label, and every other value shows the alternative label.
        if (recordsBean.getCycleFixed() == 1){
            tv_cycle_fixed.setText("固定");
        }else {
            tv_cycle_fixed.setText("零时");
        }
        tv_next_execdate.setText(recordsBean.getNextExecDate());
        tv_cyclenum.setText(String.valueOf(recordsBean.getCycleNum()));
        // Cycle types 1 to 4 map to day, week, month and year; any other value leaves the text
        // view as laid out.
        if (recordsBean.getCycleType() == 1){
            tv_cycle_type.setText("日");
        }else if (recordsBean.getCycleType() == 2){
            tv_cycle_type.setText("周");
        }else if (recordsBean.getCycleType() == 3){
            tv_cycle_type.setText("月");
        }else if (recordsBean.getCycleType() == 4){
            tv_cycle_type.setText("年");
        }
        tv_streetname.setText(recordsBean.getStreetName());
        tv_communityname.setText(recordsBean.getCommunityName());
        tv_gridname.setText(recordsBean.getGridName());
        tv_categoryname.setText(recordsBean.getCategoryName());
        tv_remark.setText(recordsBean.getRemark());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last grid child is treated as the add cell; tapping any other cell opens the viewer
        // at that index.
        if (position == parent.getChildCount() - 1) {
            if (path.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            // For example, one photo already chosen leaves two selectable in the album.
            selectCount = 3 - path.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                    .addMenu("拍摄新照片", v -> {
                        // Request code 101 marks camera results and 102 album results;
                        // onActivityResult handles both the same way.
                        EasyPhotos.createCamera(mActivity)
                                .setFileProviderAuthority("com.sollabex.fileprovider")
                                .start(101);
                        bottomMenuDialog.dismiss();
                    })
                    .addMenu("从照片库选择", v -> {
                        EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，内部显示参考设置。传null会报错。
                                .setFileProviderAuthority("com.sollabex.fileprovider")
                                .setCount(selectCount)//参数说明：最大可选数。
                                .start(102);//参数说明：requestCode.
                        bottomMenuDialog.dismiss();
                    })
                    .create();
            bottomMenuDialog.show();
        } else {
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            // The viewer receives both the file list and the Photo list, along with the tapped
            // index.
            intent.putExtra("IMG_LIST", files);
            intent.putExtra("IMG_INDEX", position);
            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resulFiles);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes are ignored.
        if (RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);//得到数据。
            // New photos are appended after existing ones: with two already chosen and one picked,
            // the new one lands at index 2 in both lists.
            for (Photo p : resultPhotos) {
                resulFiles.add(p);
                path.add(p.path);
            }
            files = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                File file = new File(path.get(i));
                files.add(file);
            }
            merchantPhotoAdapter.updateUI(resulFiles);
        }
    }
}
