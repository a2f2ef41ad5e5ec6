/*
 * Lists the signed-in user's periodic tasks in a paged, pull-to-refresh list, and lets each row be
 * opened, enabled, disabled or deleted. Every reload goes through
 * gridWorkTaskManagerLoadAllPeriodicTask. It requests the current page, then either replaces the
 * adapter's data (page 1) or appends to it, and switches between the list and an empty
 * placeholder. The shared counters page and pages drive load-more: each scroll to the bottom
 * raises page, and refresh, resume and every dialog confirmation reset it to 1. The user is read
 * on init and on each onResume, and no request is sent without one.
 */
package com.sollabex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.MyperiodicDutyAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.MyPeriodicDutyObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.BaseSwipeRefreshLayout;
import com.sollabex.witget.dialog.DetailCruiserDialog;
import com.sollabex.witget.dialog.KProgressHUD;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_periodic_duty)
public class MyPeriodicDutyActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.rv_periodic_duty)
    private RecyclerView rv_periodic_duty;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.ll_default_normal)
    private LinearLayout ll_default_normal;
    /**
     * Cached signed-in user; its id goes with every list request, and while it is null nothing is
     * loaded.
     */
    private UserLocalObj userLocalObj;
    private MyperiodicDutyAdapter      myperiodicDutyAdapter;
    private KProgressHUD hud;
    /**
     * Holds only the most recently received page, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private List<MyPeriodicDutyObj.DataBean.RecordsBean> records;

    /**
     * One-based page currently requested, with limit rows per page, so page 3 covers rows 21 to
     * 30.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last successful response; -1 means no response has arrived yet,
     * which the load-more checks treat as more pages remaining.
     */
    int pages = -1;
    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null){
            gridWorkTaskManagerLoadAllPeriodicTask();
        }
        initRefresh();
        initRv();
    }

    private void initRv() {
        myperiodicDutyAdapter = new MyperiodicDutyAdapter(R.layout.my_periodic_duty_item);
        rv_periodic_duty.setLayoutManager(new LinearLayoutManager(this));
        rv_periodic_duty.setAdapter(myperiodicDutyAdapter);
        myperiodicDutyAdapter.setNewData(records);
        myperiodicDutyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page while the total is unknown or the current page differs
                // from it; with pages = 3 and page = 3 the list is marked finished instead.
                if (pages == -1 || page != pages) {
                    page++;
                    gridWorkTaskManagerLoadAllPeriodicTask();
                } else {
                    myperiodicDutyAdapter.loadMoreEnd();
                }
            }
        }, rv_periodic_duty);
        // Each handler opens the same confirmation dialog with a prompt, a mode and the tapped
        // record's id; when the dialog calls onCheckedType the list is reloaded from page 1,
        // replacing every appended page.
        myperiodicDutyAdapter.onMakeMyperiodicDuty(new MyperiodicDutyAdapter.onItemChildMyperiodicClicked() {
            /**
             * 禁用
             * @param position
             */
            @Override
            public void onForbiddenClicked(int position) {
                // Mode 1 passed to the dialog pairs with the disable prompt; the record id is read
                // from the adapter's list of every loaded page.
                DetailCruiserDialog verificationDialog = new DetailCruiserDialog(
                        mActivity, R.style.Dialog_Msg_two,"禁用该周期任务，明天起将不会生成该任务是否确定禁用",1,myperiodicDutyAdapter.getData().get(position).getId());
                verificationDialog.show();
                verificationDialog.setTVLoadingListener(new DetailCruiserDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(String ccperationBos, int currentModel) {

                    }

                    @Override
                    public void onCheckedType() {
                        // Resetting page to 1 makes the response replace the adapter data instead
                        // of appending to it.
                        page = 1;
                        gridWorkTaskManagerLoadAllPeriodicTask();
                    }
                });
            }

            /**
             * 删除
             * @param position
             */
            @Override
            public void onDelectorClicked(int position) {
                // Mode 2 pairs with the delete prompt.
                DetailCruiserDialog verificationDialog = new DetailCruiserDialog(
                        mActivity, R.style.Dialog_Msg_two,"删除该任务，无法恢复，请确认是否删除",2,myperiodicDutyAdapter.getData().get(position).getId());
                verificationDialog.show();
                verificationDialog.setTVLoadingListener(new DetailCruiserDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(String ccperationBos, int currentModel) {

                    }

                    @Override
                    public void onCheckedType() {
                        page = 1;
                        gridWorkTaskManagerLoadAllPeriodicTask();
                    }
                });
            }

            /**
             * 启用
             * @param position
             */
            @Override
            public void onStartClicked(int position) {
                // Mode 0 pairs with the enable prompt.
                DetailCruiserDialog verificationDialog = new DetailCruiserDialog(
                        mActivity, R.style.Dialog_Msg_two,"启用该周期任务，明天起将会生成该任务是否确定启用",0,myperiodicDutyAdapter.getData().get(position).getId());
                verificationDialog.show();
                verificationDialog.setTVLoadingListener(new DetailCruiserDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(String ccperationBos, int currentModel) {

                    }

                    @Override
                    public void onCheckedType() {
                        page = 1;
                        gridWorkTaskManagerLoadAllPeriodicTask();
                    }
                });
            }
        });

        myperiodicDutyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's full data list, as the dialog handlers do, so it stays
                // correct across appended pages.
                MyPeriodicDutyObj.DataBean.RecordsBean recordsBean = (MyPeriodicDutyObj.DataBean.RecordsBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity,MyPeriodicDutyDetailActivity.class);
                // The whole record is passed as a serializable extra under "recordsBean", the key
                // the detail screen reads back.
                intent.putExtra("recordsBean",recordsBean);
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        // The layout is registered together with the callback below; a pull resets page to 1 and
        // refetches the first page.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                gridWorkTaskManagerLoadAllPeriodicTask();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is re-read and page 1 reloaded each time the screen comes to the foreground,
        // for example on return from the detail screen.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null){
            page = 1;
            gridWorkTaskManagerLoadAllPeriodicTask();
        }
    }

    /**
     * 查询个人所有周期任务
     */
    private void gridWorkTaskManagerLoadAllPeriodicTask() {
        // Nothing is requested while no local user is stored.
        if (userLocalObj == null) return;
        HttpUtil.gridWorkTaskManagerLoadAllPeriodicTask(page, limit, userLocalObj.getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("gridWorkTaskManager",json);
                // Only a "200" code is handled; any other code leaves the list, the placeholder
                // and the load-more state unchanged.
                String code = JSONParser.getStringFromJsonString("code",json);
                if ("200".equals(code)){
                    MyPeriodicDutyObj myPeriodicDutyObj = JSONParser.JSON2Object(json, MyPeriodicDutyObj.class);
                    // Both fields are overwritten by each response, so they describe only the page
                    // just received.
                    records = myPeriodicDutyObj.getData().getRecords();
                    pages = myPeriodicDutyObj.getData().getPages();
                    // A non-empty page shows the list; an empty later page leaves the visibility
                    // as it was.
                    if (records != null && records.size() > 0){
                        ll_default_normal.setVisibility(View.GONE);
                        pull_down_layout.setVisibility(View.VISIBLE);
                    }else if (page == 1) {
                        ll_default_normal.setVisibility(View.VISIBLE);
                        pull_down_layout.setVisibility(View.GONE);
                    }
                    // An empty page ends load-more; only on page 1 does it clear the adapter, so
                    // earlier pages stay shown.
                    if (records == null || records.size() == 0) {
                        myperiodicDutyAdapter.loadMoreEnd();
                        if (page == 1) myperiodicDutyAdapter.setNewData(records);
                        return;
                    } else if (page == 1)
                        myperiodicDutyAdapter.setNewData(records);
                    else{
                        myperiodicDutyAdapter.addData(records);
                    }
                    // With pages = 2, load-more stays open after page 1 and is closed after page
                    // 2.
                    if (pages == -1 || page != pages)
                        myperiodicDutyAdapter.loadMoreComplete();
                    else
                        myperiodicDutyAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String message) {
                showToast("获取失败");
                // A failed later page steps page back, so the next load-more asks for the same
                // page again: page 3 fails, page becomes 2, and the retry raises it back to 3.
                if (page > 1) {
                    page--;
                    myperiodicDutyAdapter.loadMoreFail();
                    return;
                }
                // A network failure on the first page hides the list and shows the empty
                // placeholder, whatever was loaded before.
                ll_default_normal.setVisibility(View.VISIBLE);
                pull_down_layout.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        fl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                // Closes this screen through the shared task manager instance.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
