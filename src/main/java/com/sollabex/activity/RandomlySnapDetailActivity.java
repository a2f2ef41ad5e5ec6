/*
 * Shows the details of one grid event and offers the action buttons that the current user may use
 * at the event's status. init wires the click listeners and the progress adapter, then fetches the
 * event by the "gridEventsId" intent extra. On a 200 response it fills the text views, the
 * progress step, the audio player, the photo grid and the tab pages, and only then requests the
 * user's workbench permissions. The permission callback sets five boolean flags and calls
 * initEvent, which checks the "status" intent extra against those flags and the event's data
 * source to reveal at most one bottom action bar. The field data is set by the detail callback and
 * read by initEvent, initGrildFragment and the action-button handlers, so all of these rely on the
 * detail request having succeeded first.
 */
package com.sollabex.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.adapter.MyServiceInfroAdapter;
import com.sollabex.adapter.NewsFragmentAdapter;
import com.sollabex.adapter.PhotosRandomlySnapAdapter;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.ItemMediaAddressObj;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.RandomlySnapDetailObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.fragment.RandomlySnapDetailFragment;
import com.sollabex.util.AudioPlayHelper;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.BohuiStatus02Dialog;
import com.sollabex.witget.dialog.BohuiStatus04Dialog;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.sollabex.witget.dialog.KProgressHUD;
import com.sollabex.witget.dialog.NoTrueDialog;
import com.sollabex.witget.dialog.TrueDialog;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_randomly_snap_detail)
public class RandomlySnapDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.rl_bottom_one)
    private RelativeLayout rl_bottom_one;
    @ViewInject(R.id.tv_true)
    private TextView tv_true;
    @ViewInject(R.id.tv_untrue)
    private TextView tv_untrue;
    @ViewInject(R.id.rl_bottom_two)
    private RelativeLayout rl_bottom_two;
    @ViewInject(R.id.tv_feedback_process)
    private TextView tv_feedback_process;
    @ViewInject(R.id.tv_application_abnormal)
    private TextView tv_application_abnormal;
    @ViewInject(R.id.rl_bottom_three)
    private RelativeLayout rl_bottom_three;
    @ViewInject(R.id.tv_bottom_five)
    private TextView tv_bottom_five;
    @ViewInject(R.id.rl_bottom_fwo)
    private RelativeLayout rl_bottom_fwo;
    @ViewInject(R.id.tv_paiqian)
    private TextView tv_paiqian;
    @ViewInject(R.id.tv_bohui)
    private TextView tv_bohui;
    @ViewInject(R.id.tv_gaipai)
    private TextView tv_gaipai;
    @ViewInject(R.id.tv_bohui_fwo)
    private TextView tv_bohui_fwo;
    @ViewInject(R.id.tv_bottom_nine)
    private TextView tv_bottom_nine;
    @ViewInject(R.id.tv_bottom_one_grid)
    private TextView tv_bottom_one_grid;
    @ViewInject(R.id.iv_anim)
    private ImageView iv_anim;
    @ViewInject(R.id.tv_recorder_time)
    private TextView tv_recorder_time;
    @ViewInject(R.id.rl_audio_player)
    private RelativeLayout rl_audio_player;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_datafrom)
    private TextView tv_datafrom;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_create_time)
    private TextView tv_create_time;
    @ViewInject(R.id.tv_events_typename)
    private TextView tv_events_typename;
    @ViewInject(R.id.tv_gridname)
    private TextView tv_gridname;
    @ViewInject(R.id.tv_remark)
    private TextView tv_remark;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.rv_photos)
    private RecyclerView rv_photos;
    @ViewInject(R.id.add_image)
    private GridView add_image;

    @ViewInject(R.id.rv_sub)
    private RecyclerView rv_sub;
    /**
     * Created in initData and told which progress step to highlight by update(1..5) in the detail
     * callback, so it must exist before that callback runs.
     */
    private MyServiceInfroAdapter myServiceInfroAdapter;
    @ViewInject(R.id.tabLayout)
    private SlidingTabLayout tabLayout;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    /**
     * Tab titles, loaded from one of two string arrays depending on the event's data source; the
     * array length decides how many detail fragments are built.
     */
    private String[] titles;
    /**
     * The event returned by the detail request; it stays null until a 200 response arrives, and
     * the bottom-bar logic, the tabs and the action buttons all dereference it.
     */
    private RandomlySnapDetailObj.DataBean data;
    /**
     * Audio address read from the "url" key of the event's audio JSON and passed to the player on
     * each tap of the audio row.
     */
    private String url;
    private AudioPlayHelper audioPlayHelper;
    /**
     * The background of iv_anim, started on tap and handed to the audio helper together with the
     * URL.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Menu for the dispatch button; its item lambdas dismiss it through this field, which holds
     * the dialog built on the same click.
     */
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Shared by the reassign button and the grid-report button; each click replaces it with a
     * newly built menu, and the lambdas dismiss whichever menu was built last.
     */
    private BottomMenuDialog bottomMenuDialog1;
    private RandomlySnapDetailObj randomlySnapDetailObj;
    /**
     * Workbench menu tree from the permission response; only nodes with code "incidentas" are
     * read.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean> menuNodes;
    /**
     * Children of the last "incidentas" node scanned; each child's code names one of the flags
     * below.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> childList;
    /**
     * Each flag starts false and is set only by jurisdiction: a child with permission 0 clears it,
     * any other value sets it, and a code that never appears leaves it false, so its bottom bar
     * stays hidden.
     */
    private boolean incidentas_shushi;//事件属实
    private boolean incidentas_resultsl;//审核受理
    private boolean incidentas_feedbacksa;//反馈事件
    private boolean incidentas_dispatchwe;//派遣网格
    private boolean incidentas_zuhanpai;//重新派遣
    /**
     * Spinner shown while the detail request runs and dismissed in both its success and failure
     * callbacks.
     */
    private KProgressHUD hud;
    private int permission;

    /**
     * initData must come first because the detail callback calls myServiceInfroAdapter.update, and
     * that adapter is created in initData.
     */
    @Override
    protected void init() {
        initData();
        gridEventsGetOrderDetails();
    }

    /**
     * Requests the workbench menu for the logged-in user and turns the permission entries under
     * "incidentas" into the five flags. For example, a child {code "incidentas_resultsl",
     * permission 1} sets incidentas_resultsl, which lets initEvent show the audit bar for status 5
     * or 9. On failure, or on a code other than 200, initEvent is never called and no bottom bar
     * appears.
     */
    private void jurisdiction() {
        HttpUtil.loadGongzuotai(2, ConstantParser.getUserLocalObj().getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("权限", data);
                // The response code is read as a string and compared with "200"; any other value
                // skips the whole parse.
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    LoadGongZuoTaiObj raceObj = JSONParser.JSON2Object(data, LoadGongZuoTaiObj.class);
                    LoadGongZuoTaiObj.DataBean dataBean = raceObj.getData();

                    menuNodes = dataBean.getMenuNodes();

                    if (menuNodes.size() > 0) {
                        for (int i = 0; i < menuNodes.size(); i++) {
                            // If several nodes carry the code "incidentas", each one is scanned in
                            // order, so a later entry overwrites flags set by an earlier one.
                            if (menuNodes.get(i).getCode().equals("incidentas")) {
                                childList = menuNodes.get(i).getChildList();
                                for (int j = 0; j < childList.size(); j++) {
                                    if (childList.get(j).getCode().equals("incidentas_shushi")) {
                                        if (childList.get(j).getPermission() == 0) {
                                            incidentas_shushi = false;
                                        } else {
                                            incidentas_shushi = true;
                                        }

                                    } else if (childList.get(j).getCode().equals("incidentas_resultsl")) {
                                        if (childList.get(j).getPermission() == 0) {
                                            incidentas_resultsl = false;
                                        } else {
                                            incidentas_resultsl = true;
                                        }
                                    } else if (childList.get(j).getCode().equals("incidentas_feedbacksa")) {
                                        if (childList.get(j).getPermission() == 0) {
                                            incidentas_feedbacksa = false;
                                        } else {
                                            incidentas_feedbacksa = true;
                                        }
                                    } else if (childList.get(j).getCode().equals("incidentas_dispatchwe")) {
                                        if (childList.get(j).getPermission() == 0) {
                                            incidentas_dispatchwe = false;
                                        } else {
                                            incidentas_dispatchwe = true;
                                        }
                                    } else if (childList.get(j).getCode().equals("incidentas_zuhanpai")) {
                                        if (childList.get(j).getPermission() == 0) {
                                            incidentas_zuhanpai = false;
                                        } else {
                                            incidentas_zuhanpai = true;
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Called after the scan so that initEvent sees the final flag values.
                    initEvent();
                }
            }

            @Override
            public void onFailure(String exp) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Uses the "status" passed in the intent rather than data.getStatus(); a missing extra gives
     * -1, which matches no branch. The first matching branch wins. For example, status 1 with
     * incidentas_shushi false and a resident report (dataFrom 1) fails the first test, then fails
     * the second because it needs dataFrom 2, and nothing is shown.
     */
    private void initEvent() {
        int status = getIntent().getIntExtra("status", -1);


        if (status == 1 && incidentas_shushi && data.getDataFrom() == 1) {//来源是居民上报
            rl_bottom_one.setVisibility(View.VISIBLE);
        } else if (status == 1 && incidentas_dispatchwe && data.getDataFrom() == 2) {//网格员上报
            tv_bottom_one_grid.setVisibility(View.VISIBLE);
        } else if (status == 3 && incidentas_feedbacksa) {//反馈事件
            //需要判断登陆者是否是执行人，如果是执行人，就显示反馈类型，如果不是执行人，就在底部不会显示
            if (data.getExecutor() == ConstantParser.getUserLocalObj().getUserId()) {
                // The feedback bar appears only when the logged-in user is the event's executor;
                // otherwise status 3 shows nothing, because the later branches test other
                // statuses.
                rl_bottom_three.setVisibility(View.VISIBLE);
            }

        } else if (status == 5 && incidentas_resultsl) {//审核受理
            tv_bottom_five.setVisibility(View.VISIBLE);
        } else if (status == 2 && incidentas_dispatchwe) {//派遣网格员
            rl_bottom_two.setVisibility(View.VISIBLE);
        } else if (status == 4 && incidentas_zuhanpai) {//重新派遣
            rl_bottom_fwo.setVisibility(View.VISIBLE);
        } else if (status == 9 && incidentas_resultsl) {
            tv_bottom_nine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the spinner, then loads the event with the id from the intent; a missing id is sent as
     * "-1". Everything that depends on the event is started from the success path.
     */
    private void gridEventsGetOrderDetails() {
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();

        HttpUtil.gridEventsGetOrderDetails(String.valueOf(getIntent().getIntExtra("gridEventsId", -1)), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                hud.dismiss();
                Log.i("gridEventsGetOrder", response);
                // On a non-200 response the spinner is closed but data stays null, and neither the
                // tabs nor the permission request are started.
                if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                    randomlySnapDetailObj = JSONParser.JSON2Object(response, RandomlySnapDetailObj.class);
                    data = randomlySnapDetailObj.getData();

                    tv_title.setText(data.getTitle());
                    // A data source other than 1 or 2 leaves whatever text the layout already
                    // holds.
                    if (data.getDataFrom() == 1) {
                        tv_datafrom.setText("居民上报");
                    } else if (data.getDataFrom() == 2) {
                        tv_datafrom.setText("网格员上报");
                    }
                    tv_code.setText(data.getCode());
                    tv_create_time.setText(data.getCreateTime());
                    tv_events_typename.setText(data.getEventsTypeName());
                    // A null grid name is shown as an empty string instead of being passed to
                    // String.valueOf, which would give "null".
                    if (data.getGridName() != null) {
                        tv_gridname.setText(String.valueOf(RandomlySnapDetailActivity.this.data.getGridName()));
                    } else {
                        tv_gridname.setText("");
                    }
                    tv_remark.setText(data.getRemark());
                    tv_address.setText(data.getAddress());

                    // Maps the server status to a progress step: 1 to 1; 2, 4 and 11 to 2; 3 and 9
                    // to 3; 5, 6, 7 and 10 to 4; 8 to 5. For example, status 9 highlights step 3.
                    // Any other status leaves the adapter unchanged.
                    int status = data.getStatus();

                    if (status == 1) {
                        myServiceInfroAdapter.update(1);
                    } else if (status == 2 || status == 4 || status == 11) {
                        myServiceInfroAdapter.update(2);
                    } else if (status == 3 || status == 9) {
                        myServiceInfroAdapter.update(3);
                    } else if (status == 5 || status == 6 || status == 7 || status == 10) {
                        myServiceInfroAdapter.update(4);
                    } else if (status == 8) {
                        myServiceInfroAdapter.update(5);
                    }

                    // The audio address is a JSON string holding "timeLong" and "url". When it is
                    // null the player row is hidden and audioPlayHelper stays null, which the
                    // click handler checks before playing.
                    if (RandomlySnapDetailActivity.this.data.getAudioMediaAddress() == null) {
                        rl_audio_player.setVisibility(View.GONE);
                    } else {
                        tv_recorder_time.setText(JSONParser.getStringFromJsonString("timeLong", RandomlySnapDetailActivity.this.data.getAudioMediaAddress()));
                        url = JSONParser.getStringFromJsonString("url", RandomlySnapDetailActivity.this.data.getAudioMediaAddress());
                        initAudioPlayer();
                    }

                    // An empty string hides the photo grid and is not parsed below.
                    if (RandomlySnapDetailActivity.this.data.getMediaAddress() == null || "".equals(RandomlySnapDetailActivity.this.data.getMediaAddress())) {
                        rv_photos.setVisibility(View.GONE);
                    } else {
                        rv_photos.setVisibility(View.VISIBLE);
                    }


                    // The media address is a JSON array parsed into items. Each item's type is
                    // copied into its item type so that the adapter can choose a layout per entry.
                    if (RandomlySnapDetailActivity.this.data.getMediaAddress() != null && !"".equals(RandomlySnapDetailActivity.this.data.getMediaAddress())) {
                        List<ItemMediaAddressObj> datas = new Gson().fromJson(RandomlySnapDetailActivity.this.data.getMediaAddress(), new TypeToken<List<ItemMediaAddressObj>>() {
                        }.getType());
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setMyItemType(datas.get(i).getType());
                        }
                        PhotosRandomlySnapAdapter adapter = new PhotosRandomlySnapAdapter(datas);
                        // Photos are laid out four to a row.
                        rv_photos.setLayoutManager(new GridLayoutManager(mActivity, 4));
                        rv_photos.setAdapter(adapter);
                        rv_photos.setItemAnimator(new DefaultItemAnimator());
                        rv_photos.setHasFixedSize(true);
                        // A tap sends every item to the viewer, not only the tapped one, together
                        // with the tapped position so that the viewer opens on that item.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                ArrayList<Photo> selectedPhotos = new ArrayList<>();


                                for (int i = 0; i < datas.size(); i++) {
                                    // Items of type 1 are marked "video"; every other type gets
                                    // the literal string "null" as its media type.
                                    Photo photo = new Photo("我的随手拍", null, datas.get(i).getAddress(), 0, 0, 0, 0, 0, datas.get(i).getType() == 1 ? "video" : "null");
                                    selectedPhotos.add(photo);
                                }

                                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                                intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", selectedPhotos);
                                intent.putExtra("IMG_INDEX", position);
                                startActivity(intent);
                            }
                        });
                    }
                    // Both calls read data, so they run only after it is set. jurisdiction then
                    // calls initEvent, which also reads data.
                    initGrildFragment();
                    jurisdiction();
                }
            }

            @Override
            public void onFailure(String exp) {
                hud.dismiss();
            }
        });

    }

    /**
     * The listener callbacks do nothing, so any playback feedback comes only from the animation
     * passed to trigger in onClick.
     */
    private void initAudioPlayer() {
        audioPlayHelper = new AudioPlayHelper(new AudioPlayHelper.RecordPlayListener() {
            @Override
            public void onPlayStop() {

            }

            @Override
            public void onPlayStart() {

            }

            @Override
            public void onPlayError() {
            }
        });
    }

    /**
     * Wires every action button to onClick and sets up the progress grid; the bottom bars stay in
     * their layout visibility until initEvent reveals one.
     */
    private void initData() {
        fl_back.setOnClickListener(this);
        tv_untrue.setOnClickListener(this);
        tv_true.setOnClickListener(this);
        tv_feedback_process.setOnClickListener(this);
        tv_application_abnormal.setOnClickListener(this);
        tv_bottom_five.setOnClickListener(this);
        tv_paiqian.setOnClickListener(this);
        tv_bohui.setOnClickListener(this);
        tv_gaipai.setOnClickListener(this);
        tv_bohui_fwo.setOnClickListener(this);
        tv_bottom_nine.setOnClickListener(this);
        tv_bottom_one_grid.setOnClickListener(this);

        // The audio row is clickable even before the event loads; onClick ignores the tap while
        // audioPlayHelper is null.
        rl_audio_player.setOnClickListener(this);


        myServiceInfroAdapter = new MyServiceInfroAdapter();
        // The progress grid is laid out in five columns.
        rv_sub.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rv_sub.setAdapter(myServiceInfroAdapter);
    }


    /**
     * Builds one RandomlySnapDetailFragment per title, passing the tab index and the event id. For
     * example, a three-title array yields fragments with indexes 0, 1 and 2. Grid-reported events
     * (dataFrom 2) use the second title array, and every other source uses the first.
     */
    private void initGrildFragment() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        if (data.getDataFrom() == 2) {
            titles = getResources().getStringArray(R.array.randomly_titles_two);
        } else {
            titles = getResources().getStringArray(R.array.randomly_titles);
        }

        for (int i = 0; i < titles.length; i++) {
            fragments.add(new RandomlySnapDetailFragment(i, String.valueOf(getIntent().getIntExtra("gridEventsId", -1))));
        }
        NewsFragmentAdapter adapter = new NewsFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
    }


    /**
     * Every handler except back and audio reads data.getId(), so these buttons are usable only
     * once the detail request has succeeded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_audio_player:
                // Null when the event has no audio or the detail has not loaded yet, so the tap is
                // ignored.
                if (audioPlayHelper == null) {
                    break;
                }

                // The background of iv_anim must be an AnimationDrawable for this cast to work;
                // the animation is started only if it is not already running.
                animationDrawable = (AnimationDrawable) iv_anim.getBackground();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                audioPlayHelper.trigger(url, animationDrawable);

                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_untrue://事件不属实
                //弹出对话框
                new NoTrueDialog(mActivity, R.style.Dialog_Msg_two, data.getId()).show();
                break;
            // The true and untrue dialogs each receive only the event id.
            case R.id.tv_true://事件属实
                new TrueDialog(mActivity, R.style.Dialog_Msg_two, data.getId()).show();
                break;
            // The feedback screen receives the event's media address and the executor's name and
            // phone along with the event id.
            case R.id.tv_feedback_process://反馈事件
                Intent intent = new Intent(mActivity, FeedbackProcessActivity.class);
                intent.putExtra("mediaAddress", data.getMediaAddress());
                intent.putExtra("detailsId", data.getId());
                intent.putExtra("executorName", data.getExecutorName());
                intent.putExtra("executorPhone", data.getExecutorPhone());
                startActivity(intent);
                break;
            case R.id.tv_application_abnormal:
                Intent intent2 = new Intent(mActivity, ApplicationAbnormalActivity.class);
                intent2.putExtra("detailsId", data.getId());
                startActivity(intent2);
                break;
            // The same audit screen is opened by tv_bottom_nine, which adds the extra "status_09".
            case R.id.tv_bottom_five://审核受理
                Intent intent3 = new Intent(mActivity, TransferredToAuditActivity.class);
                intent3.putExtra("detailsId", data.getId());
                startActivity(intent3);
                break;
            // Both menu items open PaiqianActivity; the second adds the extra "sbgly", and that
            // extra is the only difference between them.
            case R.id.tv_paiqian: //派遣网格员
                //点击弹出对话框，可以选择
                bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                        .addMenu("派遣网格员", view1 -> {
                            Intent intent4 = new Intent(mActivity, PaiqianActivity.class);
                            intent4.putExtra("detailsId", data.getId());
                            startActivity(intent4);
                            bottomMenuDialog.dismiss();
                        })
                        .addMenu("上报管理员", view12 -> {
                            Intent intent4 = new Intent(mActivity, PaiqianActivity.class);
                            intent4.putExtra("sbgly", "sbgly");
                            intent4.putExtra("detailsId", data.getId());
                            startActivity(intent4);
                            bottomMenuDialog.dismiss();
                        })
                        .create();
                bottomMenuDialog.show();


                break;
            // The status-2 reject dialog; the status-4 bar uses BohuiStatus04Dialog instead.
            case R.id.tv_bohui: //驳回处理
                new BohuiStatus02Dialog(mActivity, R.style.Dialog_Msg_two, data.getId()).show();
                break;
            // Unlike the dispatch menu, the two items here open two different screens: one to
            // dispatch a grid worker and one to escalate to a manager.
            case R.id.tv_gaipai: //改派处理
                //点击弹出对话框，可以选择
                bottomMenuDialog1 = new BottomMenuDialog.Builder(mActivity)
                        .addMenu("派遣网格员", view1 -> {
                            Intent intent4 = new Intent(mActivity, DispatchGridManActivity.class);
                            intent4.putExtra("detailsId", data.getId());
                            startActivity(intent4);
                            bottomMenuDialog1.dismiss();
                        })
                        .addMenu("上报管理员", view12 -> {
                            Intent intent4 = new Intent(mActivity, EscalationManagerActivity.class);
                            intent4.putExtra("detailsId", data.getId());
                            startActivity(intent4);
                            bottomMenuDialog1.dismiss();
                        })
                        .create();
                bottomMenuDialog1.show();

                break;
            case R.id.tv_bohui_fwo: //驳回处理
                new BohuiStatus04Dialog(mActivity, R.style.Dialog_Msg_two, data.getId()).show();
                break;

            // Opens the audit screen for status 9, marked by the "status_09" extra.
            case R.id.tv_bottom_nine:
                Intent intent6 = new Intent(mActivity, TransferredToAuditActivity.class);
                intent6.putExtra("detailsId", data.getId());
                intent6.putExtra("status_09", "status_09");
                startActivity(intent6);
                break;

            // Builds the same two-item menu as the reassign button and stores it in the same
            // field.
            case R.id.tv_bottom_one_grid://网格员上报
                bottomMenuDialog1 = new BottomMenuDialog.Builder(mActivity)
                        .addMenu("派遣网格员", view1 -> {
                            Intent intent4 = new Intent(mActivity, DispatchGridManActivity.class);
                            intent4.putExtra("detailsId", data.getId());
                            startActivity(intent4);
                            bottomMenuDialog1.dismiss();
                        })
                        .addMenu("上报管理员", view12 -> {
                            Intent intent4 = new Intent(mActivity, EscalationManagerActivity.class);
                            intent4.putExtra("detailsId", data.getId());
                            startActivity(intent4);
                            bottomMenuDialog1.dismiss();
                        })
                        .create();
                bottomMenuDialog1.show();
                break;
        }
    }
}
