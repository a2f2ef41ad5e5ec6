/*
 * Collects an incident report and submits it: up to three photos or videos, an optional voice
 * recording, a chosen location, event type, urgency, and extra details returned by another screen.
 * Views are bound by xUtils in onCreateView and wired in onActivityCreated. Picker and camera
 * results arrive in onActivityResult, which appends to the index-aligned lists resulFiles and
 * files that the grid adapter shows. On submit, validation runs first. The media files are then
 * uploaded, and the returned addresses become a JSON list; only after that is the event record
 * posted, with one progress HUD kept up across both requests. Audio is uploaded on its own right
 * after recording, and its address is kept as JSON in audioMediaAddress.
 */
package com.sollabex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.sollabex.R;
import com.sollabex.activity.LocationSelectActivity;
import com.sollabex.activity.MoreMessageActivity;
import com.sollabex.activity.MyRandomlySnapActivity;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.adapter.MerchantPhotoAdapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.AudioMediaObj;
import com.sollabex.bean.BaseDownLoadFileObj;
import com.sollabex.bean.MediaAddressObj;
import com.sollabex.bean.PhotoBaseDownloadObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.AudioPlayHelper;
import com.sollabex.util.AudioRecordHelper;
import com.sollabex.util.GlideEngine;
import com.sollabex.util.UIUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.sollabex.witget.dialog.EventTypeDialog;
import com.sollabex.witget.dialog.KProgressHUD;
import com.sollabex.witget.dialog.RecorderAudioDialog;
import com.sollabex.witget.dialog.UrgentTypeDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The fragment is its own click and grid-item listener, so onClick dispatches every wired view by
 * id and onItemClick handles every grid tap.
 */
@ContentView(R.layout.fragment_government)
public class GovernmentFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Request code for the system video-capture screen; it differs from 101/102 (EasyPhotos), 1212
     * (more info) and 1314 (location), so onActivityResult can tell the results apart.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;
    private static int TAKE_VEDIO = 1110;
    @ViewInject(R.id.add_image)
    GridView add_image;
    /**
     * One File per selected media item, kept in the same order as resulFiles; this is the list
     * sent to the upload call.
     */
    ArrayList<File> files;
    ArrayList<File> photosFiles;
    MerchantPhotoAdapter merchantPhotoAdapter;
    /**
     * Media entries shown in the grid; each entry's type decides whether an uploaded address is
     * tagged as video, and onItemClick caps the list at three.
     */
    ArrayList<Photo> resulFiles;
    @ViewInject(R.id.rl_grddding)
    RelativeLayout rl_grddding;
    @ViewInject(R.id.tv_my_randomly_snap)
    TextView tv_my_randomly_snap;
    @ViewInject(R.id.ll_recorder_audio)
    LinearLayout ll_recorder_audio;
    private onAudioTime onAudioTime;
    @ViewInject(R.id.rl_audio_recordered)
    RelativeLayout rl_audio_recordered;
    @ViewInject(R.id.tv_recorder_time)
    TextView tv_recorder_time;
    @ViewInject(R.id.tv_number)
    TextView tv_number;
    @ViewInject(R.id.tv_location)
    TextView tv_location;
    @ViewInject(R.id.rl_location_notify)
    RelativeLayout rl_location_notify;
    @ViewInject(R.id.et_descript)
    EditText et_descript;
    @ViewInject(R.id.tv_submit)
    TextView tv_submit;
    private KProgressHUD hud;
    @ViewInject(R.id.rl_event_type)
    RelativeLayout rl_event_type;
    @ViewInject(R.id.tv_event_type_context)
    TextView tv_event_type_context;
    @ViewInject(R.id.et_account_number)
    EditText et_account_number;
    @ViewInject(R.id.rl_delet)
    RelativeLayout rl_delet;
    @ViewInject(R.id.iv_anim)
    ImageView iv_anim;
    @ViewInject(R.id.rl_audio_player)
    RelativeLayout rl_audio_player;
    @ViewInject(R.id.rl_more_message)
    RelativeLayout rl_more_message;
    @ViewInject(R.id.tv_gridname)
    TextView tv_gridname;
    BottomMenuDialog bottomMenuDialog;
    @ViewInject(R.id.rl_urgency_type)
    RelativeLayout rl_urgency_type;
    @ViewInject(R.id.tv_urgency_type_context)
    TextView tv_urgency_type_context;
    @ViewInject(R.id.mVideoView)
    VideoView mVideoView;
    /**
     * Local paths of captured videos, appended in onActivityResult.
     */
    ArrayList<String> path = new ArrayList<>();
    /**
     * Number of free grid slots, passed to the album picker as its selection limit.
     */
    private int selectedCount;
    private AudioRecordHelper helper;
    private AudioPlayHelper audioPlayHelper;
    /**
     * Local path of the latest recording; it is both played by rl_audio_player and uploaded by
     * baseDownloadFileUpload.
     */
    private String absolutePath;
    private AnimationDrawable animationDrawable;
    private File audioFile;
    private static final int RC = 0x0100;
    private boolean hasePermission = false;
    /**
     * JSON list of uploaded media addresses, filled in just before gridEventsAdd runs.
     */
    private String mediaAddress = "";

    /**
     * Stays empty until a recording uploads, and is reset to empty when the recording row is
     * deleted, so submit then sends no audio.
     */
    private String audioMediaAddress = "";
    private String eventsTypeId = "";
    private String address = "";
    private String mlatitude = "";
    private String mlongitude = "";
    /**
     * Filled from the MoreMessageActivity result; an empty string means the value has not been
     * chosen yet, and submit refuses to continue while any of these six is empty.
     */
    private String happenDate ="";
    private String scale ="";
    private String persons ="";
    private String unitsInvolved ="";
    private String eventsGrade ="";
    private String partyName ="";
    /**
     * -1 means no urgency has been picked; the submit check relies on this value.
     */
    private int urgentType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject inflates the layout named in @ContentView and fills the @ViewInject fields, so
        // those fields are usable only after this returns.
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists must exist before initImgRv and any picker result, because the adapter's
        // delete callback and onActivityResult write to them.
        files = new ArrayList<>();
        photosFiles = new ArrayList<>();
        resulFiles = new ArrayList<>();
        // Listeners are wired first, then the grid adapter, then the permission prompt, and
        // finally audioPlayHelper, which the rl_audio_player click needs.
        initData();
        initImgRv();
        initPermission();
        initAudioPlayer();
    }

    private void initPermission() {
        // Both values default to granted, so on API levels below 23 no runtime request is made.
        int checkReadStoragePermission = PackageManager.PERMISSION_GRANTED;
        int checkRecordPermission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= 23) {
            checkReadStoragePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
            checkRecordPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO);
            if (checkReadStoragePermission != PackageManager.PERMISSION_GRANTED
                    || checkRecordPermission != PackageManager.PERMISSION_GRANTED) {//权限没有授予
                // If either read-storage or record permission is missing, all four permissions are
                // requested together under request code 1.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO},
                        1);
            }
        }
    }

    void initData() {
        // Every tappable row routes to this fragment's onClick, which switches on the view id.
        rl_grddding.setOnClickListener(this);
        tv_my_randomly_snap.setOnClickListener(this);
        ll_recorder_audio.setOnClickListener(this);
        rl_location_notify.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        rl_event_type.setOnClickListener(this);
        rl_delet.setOnClickListener(this);
        rl_audio_player.setOnClickListener(this);
        rl_more_message.setOnClickListener(this);
        rl_urgency_type.setOnClickListener(this);
        et_descript.addTextChangedListener(textWatcher);
        // The grid name is shown only when a cached user exists; otherwise the label keeps its
        // layout text.
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            tv_gridname.setText(userLocalObj.getGridname());
        }

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the live length against 200; for example, 57 typed characters display
            // "57/200". Only the counter is updated here.
            tv_number.setText(s.toString().length() + "/200");
        }
    };

    @Override
    public void onClick(View v) {
        // Each case either opens a picker or dialog whose result is stored in a field, or runs the
        // submit chain.
        switch (v.getId()) {
            case R.id.rl_urgency_type://急迫状态
                UrgentTypeDialog urgentTypeDialog = new UrgentTypeDialog(mActivity, R.style.Dialog_Msg_two);
                urgentTypeDialog.show();
                urgentTypeDialog.onMakeEventTypeSelected(new UrgentTypeDialog.onEventTypeSelected() {
                    @Override
                    public void onSelected(String text, int id) {
                        tv_urgency_type_context.setText(text);
                        // The stored id is what gets sent as urgentType, and setting it clears the
                        // -1 check on submit.
                        urgentType = id;
                    }
                });
                break;
            case R.id.tv_my_randomly_snap:
                startAty(MyRandomlySnapActivity.class);
                break;
            case R.id.ll_recorder_audio:
                // Recording starts only after the record permission check passes.
                checkPermissions();
                break;
            case R.id.rl_location_notify://点击选择事件位置
                // The location picker opens only once fine location is granted.
                getPersimmions();
                break;
            case R.id.rl_delet:
                rl_audio_recordered.setVisibility(View.GONE);
                audioMediaAddress = "";
                break;
            case R.id.rl_more_message://选择事件基本信息
                // The result is accepted in onActivityResult only when both the request code and
                // the result code are 1212.
                startActivityForResult(new Intent(mActivity,MoreMessageActivity.class),1212);
                break;
            case R.id.rl_event_type://事件类型
                EventTypeDialog eventTypeDialog = new EventTypeDialog(mActivity, R.style.Dialog_Msg_two);
                eventTypeDialog.show();
                eventTypeDialog.onMakeEventTypeSelected(new EventTypeDialog.onEventTypeSelected() {
                    @Override
                    public void onSelected(String text, String id) {
                        tv_event_type_context.setText(text);
                        eventsTypeId = id;
                    }
                });
                break;
            case R.id.rl_audio_player://语音播放
                // The background of iv_anim must be an AnimationDrawable for this cast to work.
                // The animation started here is stopped by the player's stop and error callbacks.
                animationDrawable = (AnimationDrawable) iv_anim.getBackground();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                audioPlayHelper.trigger(absolutePath, animationDrawable);
                break;
            case R.id.tv_submit:
                // An unchosen location is detected by comparing the label with its placeholder
                // prompt; once onActivityResult writes the address, the text differs and this
                // check passes.
                if (tv_location.getText().toString().trim().equals("请选择事件位置")) {
                    showToast("请选择位置信息");
                    return;
                }

                // All six more-info values must be non-empty. Three of them are later parsed as
                // integers in gridEventsAdd.
                if (happenDate.equals("") || scale.equals("") || persons.equals("") ||unitsInvolved.equals("")||
                        eventsGrade.equals("")||partyName.equals("")){
                    showToast("请先选择更多信息");
                    return;
                }
                if (urgentType == -1){
                    showToast("请选择紧急程度");
                    return;
                }
                // Event type and description are not checked here; only location, more info and
                // urgency block submission.
                PhotoBaseDownloadBatchUpload();
                break;
        }
    }

    /*
   描述：上传图片视频
**/
    private void PhotoBaseDownloadBatchUpload() {
        // The HUD opened here is dismissed by this upload's failure paths or by either callback of
        // gridEventsAdd.
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        HttpUtil.baseDownloadFileUpload(files, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("photosDownload", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    PhotoBaseDownloadObj baseDownloadObj = JSONParser.JSON2Object(result, PhotoBaseDownloadObj.class);
                    List<MediaAddressObj> list = new ArrayList<>();
                    // The server's data field is split on commas, and the i-th address is paired
                    // with resulFiles[i]. For example, data "a,b" with an image then a video gives
                    // entries (a, type 2) and (b, type 1).
                    String[] split = baseDownloadObj.getData().split(",");
                    for (int i = 0; i < resulFiles.size(); i++) {
                        MediaAddressObj mediaAddressObj = new MediaAddressObj();
                        mediaAddressObj.setAddress(split[i]);
                        // Entries whose type contains "video" are tagged 1, and every other entry
                        // is tagged 2.
                        if (resulFiles.get(i).type.contains("video")) {
                            mediaAddressObj.setType(1);
                        } else {
                            mediaAddressObj.setType(2);
                        }
                        list.add(mediaAddressObj);
                    }
                    String s = new Gson().toJson(list);
                    mediaAddress = s;
                    // The event is posted only after the media addresses are known; the HUD stays
                    // up for that second request.
                    gridEventsAdd();
                } else {
                    // Any code other than "200" closes the HUD and shows the server's msg.
                    hud.dismiss();
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String ex) {
                hud.dismiss();
                showToast("提交失败");
            }
        });
    }

    //事件录入
    private void gridEventsAdd() {
        // Sends the cached grid id, the picked ids, the location and coordinates, the text fields,
        // the two JSON media strings and the more-info values; scale, persons and eventsGrade are
        // converted from strings to int here.
        HttpUtil.gridEventsAdd(
                ConstantParser.getUserLocalObj().getGridId(),//综合网格id
                eventsTypeId,//事件类型id
                et_account_number.getText().toString().trim(),//网格员所用手机号
                address,//事件地址
                mlongitude, //事件地址经度
                mlatitude, //事件地址纬度
                et_descript.getText().toString().trim(),
                audioMediaAddress,
                mediaAddress,
                happenDate,
                Integer.parseInt(scale),
                Integer.parseInt(persons),
                unitsInvolved,
                Integer.parseInt(eventsGrade),
                partyName,
                urgentType,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // The HUD is closed before the response is inspected, so it ends in both
                        // the success and error branches.
                        hud.dismiss();
                        Log.i("gridEventsAdd", result);
                        String code = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(code)) {
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                            // On success, the user is sent to the list of their own reports.
                            startAty(MyRandomlySnapActivity.class);
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                        }
                    }

                    @Override
                    public void onFailure(String ex) {
                        hud.dismiss();
                        showToast("提交失败");
                    }
                });

    }

    /*
    描述：定位权限
   */
    private void getPersimmions() {
        // Without fine location, permission is requested under code 101 and the method returns;
        // the user must tap again after granting to open the picker.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//权限没有授予
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(mActivity, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        } else {
            // The picker's result is accepted only when the result code is 200.
            Intent intent = new Intent(mActivity, LocationSelectActivity.class);
            startActivityForResult(intent, 1314);
        }
    }

    /*
    描述：录音权限
   */
    private void checkPermissions() {
        // When record permission is missing, permissions are requested and nothing is recorded; a
        // later tap opens the recorder.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {//权限没有授予
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mActivity, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 101);
        } else {
            /*录音*/
            RecorderAudioDialog recorderAudioDialog = new RecorderAudioDialog(mActivity, R.style.Dialog_Msg_two, helper);
            recorderAudioDialog.show();
            recorderAudioDialog.onMakeRecorder(new RecorderAudioDialog.onFinishRecorder() {
                @Override
                public void onRecorderUrl(String url, String timeLong) {
                    // A null url means no recording was produced, so the recorded-audio row is
                    // hidden.
                    if (url != null) {
                        rl_audio_recordered.setVisibility(View.VISIBLE);
                        tv_recorder_time.setText(timeLong);
                        absolutePath = url;
                        // The upload starts right after recording, separately from submit, so
                        // audioMediaAddress is usually ready before the user submits.
                        baseDownloadFileUpload();
                    } else {
                        rl_audio_recordered.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /*
    描述：上传音频
   */
    private void baseDownloadFileUpload() {
        List<File> list = new ArrayList<>();
        list.add(new File(absolutePath));
        HttpUtil.baseDownloadFileUpload(list, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("baseDownLoad", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    BaseDownLoadFileObj baseDownLoadFileObj = JSONParser.JSON2Object(result, BaseDownLoadFileObj.class);
                    // The data field holds the uploaded audio address; it is then wrapped together
                    // with its length.
                    audioMediaAddress = JSONParser.getStringFromJsonString("data", result);
                    AudioMediaObj audioMediaObj = new AudioMediaObj();
                    audioMediaObj.setUrl(audioMediaAddress);
                    // The length comes from the text in tv_recorder_time, which must be a plain
                    // integer. For example, "12" with url u serializes to a JSON object holding u
                    // and 12.
                    audioMediaObj.setTimeLong(Integer.parseInt(tv_recorder_time.getText().toString()));
                    String json = new Gson().toJson(audioMediaObj);
                    audioMediaAddress = json;
                }
            }

            @Override
            public void onFailure(String ex) {
                // On failure, audioMediaAddress keeps whatever value it had before.
                showToast("音频上传失败");
            }
        });

    }

    void initImgRv() {
        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(final int position) {
                // Positions past the list are ignored, such as a tap on the add tile's delete
                // area.
                if (position < resulFiles.size()) {
                    resulFiles.remove(position);
                    // files is rebuilt from resulFiles so both lists stay aligned. For example,
                    // removing index 1 from [A,B,C] leaves resulFiles [A,C] and files [A,C].
                    files.removeAll(files);
                    files = new ArrayList<>();
                    for (int i = 0; i < resulFiles.size(); i++) {
                        File file = new File(resulFiles.get(i).path);
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUI(resulFiles);
                }
            }
        });
        add_image.setAdapter(merchantPhotoAdapter);
        add_image.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The last child of the grid is treated as the add tile, and any other position opens the
        // preview.
        if (position == parent.getChildCount() - 1) {//添加
            // With three items already present, no picker is offered.
            if (resulFiles.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            selectedCount = 3;
            // Remaining slots; for example, one item already chosen leaves 2 for the album picker.
            selectedCount = 3 - resulFiles.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                    .addMenu("拍摄照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The camera result uses request code 101, so it follows the same path
                            // in onActivityResult as album picks.
                            EasyPhotos.createCamera(GovernmentFragment.this)//参数是 Activity 或者 Fragment
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .start(101);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .addMenu("选择照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Album picks use request code 102 and are limited to the free slots.
                            EasyPhotos.createAlbum(GovernmentFragment.this, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .setCount(selectedCount)
                                    .start(102);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .addMenu("拍摄视频", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // EXTRA_DURATION_LIMIT is in seconds, so captures are capped at 15
                            // seconds.
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                            // Capture starts only if some app can handle it; otherwise the menu
                            // just closes.
                            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                                startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
                            }
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .addMenu("选择视频", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One video at a time is allowed; since fewer than three items are
                            // present at this point, one more always fits.
                            EasyPhotos.createAlbum(GovernmentFragment.this, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.sollabex.fileprovider")
                                    .setCount(1)
                                    .filter("video")
                                    .start(101);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .create();
            bottomMenuDialog.show();
        } else {
            // The preview receives both lists and the tapped index.
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            intent.putExtra("IMG_LIST", files);
            intent.putExtra("IMG_INDEX", position);
            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resulFiles);
            startActivity(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both EasyPhotos request codes return their picks under the same extra key, and each pick
        // is appended to both lists so their order matches.
        if (Activity.RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for (Photo photo : resultPhotos) {
                resulFiles.add(photo);
                File file = new File(photo.path);
                files.add(file);
            }
            merchantPhotoAdapter.updateUI(resulFiles);
        } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The captured video's content Uri is resolved to a file path through its DATA column.
            Uri videoUri = data.getData();
            ContentResolver cr = mActivity.getContentResolver();
            final String[] filePathColumn = {MediaStore.Video.Media.DATA};
            Cursor picturesCursor = mActivity.getContentResolver().query(videoUri, null, null,
                    null, null);// 根据Uri从数据库中找
            if (picturesCursor != null && picturesCursor.moveToFirst()) {
                int columnIndex = picturesCursor.getColumnIndex(filePathColumn[0]);
                String picturePath = picturesCursor.getString(columnIndex); // 获取视频路径
                path.add(picturePath);
                File file = new File(picturePath);
                files.add(new File(picturePath));
                // The entry is built with type "video" so the upload tags its address as 1.
                resulFiles.add(new Photo(file.getName(), videoUri, picturePath, 0, 0, 0, 0,0,"video"));
            }
            // The grid is refreshed even when the cursor returned no row.
            merchantPhotoAdapter.updateUI(resulFiles);
            if (picturesCursor != null) {
                picturesCursor.close();
            }
        }else if (1314==requestCode&&resultCode==200){
            address = data.getStringExtra("result");
            mlatitude =data.getStringExtra("mlatitude");
            mlongitude =data.getStringExtra("mlongitude");
            tv_location.setText(address);
        }else if (1212==requestCode&&resultCode==1212){//事件基本信息
             happenDate = data.getStringExtra("happenDate");
              scale = data.getStringExtra("scale");
              persons = data.getStringExtra("persons");
              unitsInvolved = data.getStringExtra("unitsInvolved");
              eventsGrade = data.getStringExtra("eventsGrade");
              partyName = data.getStringExtra("partyName");
        }
    }

    /**
     * 质量压缩：bitmap是通过decode bitmapFactory方法得到的，参数中包含inSampleSize数据
     * facotry.decodeFile(path,options);因此压缩问不考虑范围
     *
     * @param image
     */
    public static Bitmap compressImage(Bitmap image) {

        // A first pass at quality 100 sets the baseline, so an image already within 100 KB skips
        // the loop and is only re-decoded.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // The JPEG is recompressed at quality 90, 80, 70 and so on until it is 100 KB or smaller,
        // or quality 0 has been tried.
        // Integer division means 100 KB plus a few bytes still passes, since 102500/1024 = 100.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;// 每次都减少10
        }

        // 把压缩后的数据baos存放到ByteArrayInputStream中
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        // Returns a new Bitmap decoded from the final JPEG bytes.
        return bitmap;
    }

    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * 时间格式化为x″，保留一位小数
     *
     * @param time
     * @return
     */
    public static String formatTime(String time) {
        // If parsing fails, s stays 0, so the result is "0″".
        float s = 0;
        try {
            float ms = Float.parseFloat(time);
            s = ms / 1000;
        } catch (Exception e) {

        }

        // Rounds to one decimal place; for example, "1234" ms becomes 1.234 s, which gives 12.34
        // times ten, rounded to 12, then 1.2.
        float f = (float) (Math.round(s * 10)) / 10;

        // Removes a trailing ".0" or trailing zeros; for example, 2.0 becomes "2″" and 1.2 stays
        // "1.2″".
        String text = String.valueOf(f).replaceAll("[.]0+?$|0+?$", "");
        return String.format("%s″",text);
    }

    /**
     * A listener for an audio time string, set through onMakeAudioTime.
     */
    public interface onAudioTime {
        void getAudioTime(String date);
    }

    /**
     * Replaces any listener set earlier.
     */
    public void onMakeAudioTime(onAudioTime onAudioTime) {
        this.onAudioTime = onAudioTime;
    }

    /**
     * 初始化音频播放器
     */
    private void initAudioPlayer() {
        // The stop and error callbacks both stop the animation that the rl_audio_player click
        // assigned, through UIUtils.postTaskSafely.
        audioPlayHelper = new AudioPlayHelper(new AudioPlayHelper.RecordPlayListener() {

            @Override
            public void onPlayStart() {


            }

            @Override
            public void onPlayStop() {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                    }
                });
            }

            @Override
            public void onPlayError() {
                UIUtils.postTaskSafely(new Runnable() {

                    @Override
                    public void run() {
                        animationDrawable.stop();

                    }
                });
            }
        });
    }
}
