/*
 * Shows a paged, filterable list of records fetched with the stored user's grid id, and reloads it
 * on pull-to-refresh, on every return to the screen and whenever a filter changes. Every load goes
 * through gridEventLoadAllByQuery, which reads the shared page, limit, status and correlation
 * fields when it sends the request. Callers set page to 1 before a fresh load, and the load-more
 * listener increments it. The response callback either replaces or appends the adapter rows, then
 * ends or completes the adapter's load-more state using the pages count from the server. Tapping a
 * row opens the detail screen, and tapping a voice icon starts its animation and passes it to the
 * shared audio helper.
 */
package com.sollabex.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sollabex.R;
import com.sollabex.adapter.RandomlySnapAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.MyRandomlySnapDetailObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.AudioPlayHelper;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.BaseSwipeRefreshLayout;
import com.sollabex.witget.dialog.CorrelationDialog;
import com.sollabex.witget.dialog.KProgressHUD;
import com.sollabex.witget.dialog.ScreenDialog02;
import com.sollabex.witget.dialog.StateTypeDialog;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的随手拍列表
 */
@ContentView(R.layout.activity_my_randomly_snap)
public class MyRandomlySnapActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back)
    FrameLayout fl_back;

    @ViewInject(R.id.ll_shaixuan)
    LinearLayout ll_shaixuan;

    @ViewInject(R.id.rv_myrandomlysnap)
    RecyclerView rv_myrandomlysnap;

    @ViewInject(R.id.rl_correlation)
    private RelativeLayout rl_correlation; //关联筛选

    @ViewInject(R.id.tv_snap)
    private TextView tv_snap;


    @ViewInject(R.id.rl_state_type)
    private RelativeLayout rl_state_type; //状态list

    @ViewInject(R.id.tv_item_status)
    private TextView tv_item_status; //状态


    @ViewInject(R.id.fab_top)
    FloatingActionButton fab_top;

    @ViewInject(R.id.iv_seartch)
    private ImageView iv_seartch; //搜索

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout; //下拉刷新UI

    @ViewInject(R.id.ll_default_normal)
    private LinearLayout ll_default_normal;//缺省页

    /**
     * Locally stored user. Requests are only sent while it is non-null, and its grid id goes into
     * every query.
     */
    private UserLocalObj userLocalObj;
    private KProgressHUD hud;

    /**
     * An empty string means no status filter. It is set either from the screening dialog's code or
     * from the state dialog's value.
     */
    private String status = ""; //状态类型
    /**
     * Empty for all records; otherwise one of the two relation labels picked in the correlation
     * dialog.
     */
    private String correlation = "";

    /**
     * page is the 1-based page being requested. pages is the total page count from the last
     * successful response, and -1 means none has arrived yet, so load-more never ends the list
     * before a response.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;

    private RandomlySnapAdapter randomlySnapAdapter;
    private AudioPlayHelper audioPlayHelper;
    private AnimationDrawable animationDrawable;
    /**
     * Holds only the record list of the most recent response, not the accumulated rows; the
     * adapter keeps those.
     */
    private List<MyRandomlySnapDetailObj.DataBean.RecordsBean> records;

    /**
     * Wires the click listeners first, then sends the first request only if a user is stored, and
     * after that sets up the audio helper, the refresh handler and the list.
     */
    @Override
    protected void init() {
        initData();
        initEvent();
        userLocalObj = ConstantParser.getUserLocalObj();

        if (null != userLocalObj) {
            //请求列表
            gridEventLoadAllByQuery();
        }
        initAudioPlayer();
        initRefresh();
        initRv();
    }

    @Override
    protected void onResume() {
        // Requests again on every return to this screen so edits made elsewhere show up; the list
        // is reloaded from page 1.
        super.onResume();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (null != userLocalObj) {
            //请求列表
            page = 1;
            gridEventLoadAllByQuery();
        }
    }

    /**
     * Pull-to-refresh always restarts at page 1, so the response replaces the rows instead of
     * appending to them.
     */
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                //刷新
                gridEventLoadAllByQuery();
            }
        });
    }


    /**
     * Attaches the load-more, voice, edit, item-click and back-to-top handlers. The adapter is
     * built with whatever records holds at this moment.
     */
    void initRv() {
        randomlySnapAdapter = new RandomlySnapAdapter(records);
        rv_myrandomlysnap.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_myrandomlysnap.setAdapter(randomlySnapAdapter);
        rv_myrandomlysnap.setItemAnimator(new DefaultItemAnimator());
        rv_myrandomlysnap.setHasFixedSize(true);
        //上拉加载更多
        randomlySnapAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 3, a load-more at page 3 ends the list, while at page 2 it
                // moves to page 3 and requests it. While pages is -1 it always requests.
                if (pages != -1 && page == pages) {//数据全部加载完毕
                    randomlySnapAdapter.loadMoreEnd();
                } else {//加载下一页
                    // page is advanced before the request and is rolled back if the request
                    // fails.
                    page++;
                    gridEventLoadAllByQuery();
                }
            }
        }, rv_myrandomlysnap);
        randomlySnapAdapter.OnPaidanClicked(new RandomlySnapAdapter.onPaidanClick() {
            @Override
            public void audioPlayer(String string, ImageView viewById) {
                // The icon's background must be an AnimationDrawable or this cast throws. The
                // animation is started only if it is not already running, then handed with the
                // audio source to the helper.
                animationDrawable = (AnimationDrawable)viewById.getBackground();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                audioPlayHelper.trigger(string,animationDrawable);
            }

            @Override
            public void onEdit(int position) {
                // Editing a row only closes this screen through the task manager.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            }
        });
        randomlySnapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped record's id and status to the detail screen under the keys
                // gridEventsId and status.
                List<MyRandomlySnapDetailObj.DataBean.RecordsBean> data = adapter.getData();
                Intent intent = new Intent(mActivity, RandomlySnapDetailActivity.class);
                intent.putExtra("gridEventsId", data.get(position).getId());
                intent.putExtra("status", data.get(position).getStatus());
                startActivity(intent);
            }
        });
        //返回顶部逻辑*******************************************************************************
        rv_myrandomlysnap.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
//返回顶端 RecyclerView当前状态，有三种
                //1.SCROLL_STATE_IDLE 停止滚动
                //2.SCROLL_STATE_DRAGGING 手指拖动滚动
                //3.SCROLL_STATE_SETTLING 惯性滚动
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Whether the back-to-top button shows depends on whether the first row is still
                // at index 0 when scrolling stops.
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //停止滚动
                        if (firstVisiblePosition == 0) {//当前页面第一个可见item索引为0
                            fab_top.hide();//隐藏回到顶部
                        } else {
                            fab_top.show();//显示回到顶部
                            // The click listener is assigned again each time scrolling stops away
                            // from the top. It jumps straight to row 0 with no smooth scroll and
                            // hides the button.
                            fab_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //实现回到顶部,这里这个0是指移动到顶部，当然也可以设置其他的位置
                                    recyclerView.scrollToPosition(0);
                                    fab_top.hide();//实现滚动后隐藏图标
                                }
                            });
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING://滚动 滚动过程一直隐藏
                        fab_top.hide();
                        break;
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }


    /**
     * Sends page, limit, grid id, status and correlation filters. A filter change starts again
     * from page 1.
     */
    private void gridEventLoadAllByQuery() {
        // The request is asynchronous. Its callback reads the page field as it stands when the
        // response arrives, not the value that was sent.
        HttpUtil.gridEventLoadAllByQuery(page, limit, userLocalObj.getGridId(), status, correlation, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                Log.i("gridEventLoad", t);
                // Only a response whose code field is the string "200" is parsed; any other code
                // leaves the rows and the load-more state as they were.
                if ("200".equals(JSONParser.getStringFromJsonString("code", t))) {
                    MyRandomlySnapDetailObj myRandomlySnapDetailObj = JSONParser.JSON2Object(t, MyRandomlySnapDetailObj.class);
                    records = myRandomlySnapDetailObj.getData().getRecords();
                    pages = myRandomlySnapDetailObj.getData().getPages();
                    // Copies each record's status into its item type before the rows reach the
                    // adapter.
                    for (int i = 0; records != null && i < records.size(); i++) {
                        records.get(i).setMyItemType(records.get(i).getStatus());
                    }

                    // An empty first page swaps to the placeholder view; an empty later page keeps
                    // the rows already loaded.
                    if (records != null && records.size() > 0) {
                        ll_default_normal.setVisibility(View.GONE);
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else if (page == 1) {
                        ll_default_normal.setVisibility(View.VISIBLE);
                        pull_down_layout.setVisibility(View.GONE);
                    }
                    // The null check also covers a response whose record list is missing.
                    if (records == null || records.size() == 0) {// 空数据
                        randomlySnapAdapter.loadMoreEnd();              //加载结束
                        if (page == 1) randomlySnapAdapter.setNewData(records);
                        return;
                    }
                    // Example: page 1 with 10 records replaces the rows; page 2 with 10 more
                    // appends them, giving 20 rows.
                    if (page == 1) {
                        randomlySnapAdapter.setNewData(records);//第1页直接展示
                    } else {
                        randomlySnapAdapter.addData(records);   //第n页往后添加
                    }
                    // With pages = 2, finishing page 2 ends load-more, while finishing page 1 only
                    // marks this load complete so the next scroll to the end asks for page 2.
                    if (pages != -1 && page == pages) {         //全部加载完毕
                        randomlySnapAdapter.loadMoreEnd();
                    } else {
                        randomlySnapAdapter.loadMoreComplete(); //本次加载完毕
                    }
                }
            }

            @Override
            public void onFailure(String t) {
                // A failed later page keeps the rows already shown and lets load-more retry it; a
                // failed first page hides the list.
                showToast("获取失败");
                // Example: if page 3 fails, page goes back to 2, so the next load-more increments
                // it and requests page 3 again.
                if (page > 1) {
                    page--;
                    randomlySnapAdapter.loadMoreFail();
                } else {
                    ll_default_normal.setVisibility(View.VISIBLE);
                    pull_down_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    void initEvent() {


    }

    /**
     * Sends clicks from the back, screening, correlation, state and search views to this
     * activity's onClick.
     */
    void initData() {
        fl_back.setOnClickListener(this);
        ll_shaixuan.setOnClickListener(this);
        rl_correlation.setOnClickListener(this);
        rl_state_type.setOnClickListener(this);
        iv_seartch.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each filter dialog stores its choice in a shared field, resets page to 1 and reloads, so
        // the response replaces the current rows.
        switch (v.getId()) {
            case R.id.fl_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.ll_shaixuan:
                ScreenDialog02 screenDialog02 = new ScreenDialog02(mActivity, R.style.Dialog_Msg_two, "");
                screenDialog02.show();
                screenDialog02.setTVLoadingListener(new ScreenDialog02.TVLoadingListener() {

                    @Override
                    public void onItemClick(String code) {
                        // This dialog sets status from its code but leaves the text of
                        // tv_item_status unchanged.
                        status = code;
                        page = 1;
                        gridEventLoadAllByQuery();
                    }
                });
                break;
            case R.id.rl_correlation: //关联
                CorrelationDialog correlationDialog = new CorrelationDialog(mActivity, R.style.Dialog_Msg_two);
                correlationDialog.show();
                correlationDialog.onMakeEmergencyDegree(new CorrelationDialog.onEmergencyDegree() {
                    @Override
                    public void onEmergenDegreeSelected(String name, String value) {
                        tv_snap.setText(name);
                        // Only these three labels change correlation. "全部" clears it and the other
                        // two are sent as they are. Any other label keeps the previous filter but
                        // still reloads.
                        if (name.equals("全部")){
                            correlation = "";
                        }else if (name.equals("我创建的")){
                            correlation = "我创建的";
                        }else if (name.equals("待我执行的")){
                            correlation = "待我执行的";
                        }
                        page = 1;
                        gridEventLoadAllByQuery();
                    }
                });
                break;
            case R.id.rl_state_type: //状态
                StateTypeDialog stateTypeDialog = new StateTypeDialog(mActivity, R.style.Dialog_Msg_two);
                stateTypeDialog.show();
                stateTypeDialog.onMakeEventTypeSelected(new StateTypeDialog.onEventTypeSelected() {
                    @Override
                    public void onSelected(String name, String value) {
                        tv_item_status.setText(name);
                        // The label shows the chosen name, while the request sends its value.
                        status = value;
                        page = 1;
                        gridEventLoadAllByQuery();
                    }
                });
                break;
        }

    }
    /**
     * 初始化音频播放器
     */
    private void initAudioPlayer() {
        // All three listener callbacks are empty, so this screen does nothing on play start, stop
        // or error.
        audioPlayHelper = new AudioPlayHelper(new AudioPlayHelper.RecordPlayListener() {
            @Override
            public void onPlayStart() {

            }

            @Override
            public void onPlayStop() {

            }

            @Override
            public void onPlayError() {

            }
        });
    }

}
