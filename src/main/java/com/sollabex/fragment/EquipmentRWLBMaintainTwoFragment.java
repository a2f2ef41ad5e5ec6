/*
 * Shows the current user's tasks as a paged list, fetched with the status filter "3,5" and the
 * type "RWLB", and opens a task screen when a row is tapped. The list is reloaded from page 1 on
 * resume, when the fragment becomes visible, on pull-to-refresh and when coordinateChilder
 * supplies a new sort or search. The fields page, pages, records, sort and serchStr are shared
 * between the request method and its callbacks. The request sends page, and the success callback
 * uses it to decide whether to replace the rows or append them. A per-row callback from the
 * adapter sends a reminder request for that task.
 */
package com.sollabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sollabex.R;
import com.sollabex.activity.TaskFinishOrderActivity;
import com.sollabex.adapter.EquipmentRWLBMaintain02Adapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.EquipmentRWLBMaintainTwoObj;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.BaseSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentRWLBMaintainTwoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    @ViewInject(R.id.ll_default_normal)
    private LinearLayout ll_default_normal;
    @ViewInject(R.id.fab_top)
    FloatingActionButton fab_top;
    private EquipmentRWLBMaintain02Adapter equipmentInspection01Adapter;
    private UserLocalObj userLocalObj;

    /**
     * Holds only the rows of the most recent successful response, not the whole list.
     */
    private List<EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean> records;
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * page is 1-based, limit is the page size sent with each request, and pages stays -1 until a
     * successful response reports the total page count.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;
    /**
     * These values are passed with every request, so paging and refresh keep the last sort and
     * search.
     */
    private String sort = "desc";
    private String serchStr = "";

    /**
     * This list is handed to the adapter and serialized into the intents that open a task, so it
     * must be Serializable at run time.
     */
    public EquipmentRWLBMaintainTwoFragment(List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    public EquipmentRWLBMaintainTwoFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and fills each @ViewInject field before
        // the view is returned.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The isVisible() check means a visibility hint alone does not start a request; the
        // fragment must also be shown, so the injected views are in place.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (null != userLocalObj) {
                // Resetting to page 1 makes the success callback replace the adapter data instead
                // of appending to it.
                page = 1;
                inspectionDetailsLoadAllforapp(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again each time, and no request is made without one, because the
        // request needs the user id and the grid id.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (null == userLocalObj) {
            return;
        }
        page = 1;
        inspectionDetailsLoadAllforapp(sort, serchStr);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRv creates the adapter that every request callback writes to, so it runs here,
        // before onResume starts the first load.
        initData();
        initRefresh();
        initRv();
    }

    void initRv() {
        // The adapter is built with whatever records holds at this point; later rows arrive
        // through setNewData and addData.
        equipmentInspection01Adapter = new EquipmentRWLBMaintain02Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentInspection01Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);

        equipmentInspection01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only the last known page count stops paging. If a page fails to load, page is
                // rolled back so that page is asked for again.
                if (pages != -1 && page == pages) {
                    equipmentInspection01Adapter.loadMoreEnd();
                } else {
                    // page is advanced before the request, so the callback sees, for example, page
                    // 3 and appends those rows with addData.
                    page++;
                    inspectionDetailsLoadAllforapp(sort, serchStr);
                }
            }
        }, rv_equipment);
        equipmentInspection01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds every loaded page, records only the latest one
                EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean recordsBean =
                        (EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean) adapter.getData().get(position);
                String executor = recordsBean.getExecutor();
                String userId = String.valueOf(ConstantParser.getUserLocalObj().getUserId());
                // The executor string is split into its ids, and the user id must equal one of
                // them, so a user id of 1 does not match an executor string holding 12 or 21.
                boolean ssexecutor = Arrays.asList(executor.split("\\D+")).contains(userId);
                String operateUserId = String.valueOf(recordsBean.getOperateUserId());
                // The operator id is turned into a string so it can be compared with the user id
                // as text.
                boolean operateUserIdBool = operateUserId.equals(userId);

                // The first matching branch wins. For status 3, a user who is both operator and
                // executor skips this branch and reaches the next one, because this branch needs
                // !ssexecutor. Records with any status other than 3, 4 or 5 open nothing.
                if (recordsBean.getStatus() == 3 && operateUserIdBool && !ssexecutor) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("just_look", "just_look");
                    intent.putExtra("maintain", "maintain");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (ssexecutor && recordsBean.getStatus() == 3) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("tags", "日常任务");
                    intent.putExtra("wanchen", "wanchen");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                } else if (recordsBean.getStatus() == 3 && !ssexecutor && !operateUserIdBool) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("just_look", "just_look");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi", "gezhi");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (recordsBean.getStatus() == 4) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("heicha", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("rcrw", "rcrw");
                    // For example, an overrule count of 2 sends "true", and 0 sends "false".
                    if (recordsBean.getOverrule() > 0) {
                        intent.putExtra("bohui", "true");
                    } else {
                        intent.putExtra("bohui", "false");
                    }
                    startActivity(intent);

                } else if (ssexecutor && recordsBean.getStatus() == 5) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("tags", "日常任务");
                    intent.putExtra("bohui", "true");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);

                } else if (recordsBean.getStatus() == 5) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("just_look", "just_look");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi", "gezhi");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        // The adapter reports the row position, and ManagerReminder reads the record at that
        // position from the adapter's full data.
        equipmentInspection01Adapter.OnPaidanClicked(new EquipmentRWLBMaintain02Adapter.onPaidanClick() {
            @Override
            public void cuiban(int position) {
                ManagerReminder(position);
            }
        });
        rv_equipment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because initRv always sets a LinearLayoutManager on this list.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int i = llm.findFirstVisibleItemPosition();

                // The button is updated only when scrolling stops. It is hidden at the top, when
                // the first visible item is 0, and shown otherwise, with a click listener set
                // again each time.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (i == 0) {
                        fab_top.hide();
                    } else {
                        fab_top.show();
                        fab_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击回到顶部，使用scrollToPosition即可，简单方便
                                recyclerView.scrollToPosition(0);
                                fab_top.hide();
                            }
                        });
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 手指拖拽滚动列表时，隐藏悬浮按钮
                    fab_top.hide();
                }
            }
        });
    }

    private void initRefresh() {
        // The layout is registered with the base fragment first, and then the listener reloads
        // page 1 with the current sort and search.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                inspectionDetailsLoadAllforapp(sort, serchStr);

            }
        });

    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void inspectionDetailsLoadAllforapp(String sort, String serchStr) {
        // userLocalObj must already be set, since its user id and grid id are read here. The
        // status list "3,5", the type "RWLB", page, limit, sort and the search text are the values
        // that change what comes back.
        HttpUtil.equipmentMaintain(userLocalObj.getUserId(), page, limit, sort, "3,5",
                "RWLB", "", "",
                "", userLocalObj.getGridId(), -1, "",
                "", serchStr, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.printJson("", "首页任务列表", result);
                        // Only the code "200" is handled. Any other code leaves the list, the
                        // placeholder and the load-more state as they were.
                        String code = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(code)) {
                            EquipmentRWLBMaintainTwoObj obj = JSONParser.JSON2Object(result, EquipmentRWLBMaintainTwoObj.class);
                            records = obj.getData().getRecords();
                            // pages is taken from every successful response, so a change in the
                            // total takes effect on the next load-more.
                            pages = obj.getData().getPages();
                            if (records != null && records.size() > 0) {
                                // Each row's item type is set to its status, so the adapter's item
                                // type equals the task status.
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                                ll_default_normal.setVisibility(View.GONE);
                                pull_down_layout.setVisibility(View.VISIBLE);
                            } else if (page == 1) {
                                ll_default_normal.setVisibility(View.VISIBLE);
                                pull_down_layout.setVisibility(View.GONE);
                            }

                            // An empty page ends paging; only on page 1 does it clear the list, so
                            // rows loaded earlier stay.
                            if (records == null || records.size() == 0) {
                                equipmentInspection01Adapter.loadMoreEnd();
                                if (page == 1) equipmentInspection01Adapter.setNewData(records);
                            } else {
                                if (page == 1) {
                                    equipmentInspection01Adapter.setNewData(records);
                                } else {
                                    equipmentInspection01Adapter.addData(records);
                                }
                                // For example, with pages equal to 4, loading page 4 ends paging,
                                // and loading page 2 calls loadMoreComplete so another page can be
                                // requested.
                                if (pages != -1 && page == pages) {
                                    equipmentInspection01Adapter.loadMoreEnd();
                                } else {
                                    equipmentInspection01Adapter.loadMoreComplete();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String ex) {
                        // A failed page 1 changes nothing. For a later page, for example page 3,
                        // page goes back to 2, so the next load-more asks for page 3 again.
                        if (page > 1) {
                            page--;
                            equipmentInspection01Adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void ManagerReminder(int position) {
        // The loading dialog is closed in both callbacks, so it does not stay open after a
        // failure.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean recordsBean =
                (EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean) equipmentInspection01Adapter.getData().get(position);
        HttpUtil.ManagerReminder(recordsBean.getCood(),
                recordsBean.getId(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("ManagerReminder", result);
                        String code = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(code)) {
                            showToast("催办成功");
                        } else {
                            // For any code other than "200", the server's "msg" text is shown.
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                        }
                    }

                    @Override
                    public void onFailure(String ex) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    /**
     * Reloads from page 1 with the given sort and search, and keeps them in the fields, so later
     * paging and refresh use them too.
     */
    public void coordinateChilder(String sort, String search) {
        // The fields are set before the request so that later load-more and refresh calls reuse
        // the new sort and search. page is reset so the result replaces the list.
        page = 1;
        this.sort = sort;
        this.serchStr = search;
        inspectionDetailsLoadAllforapp(sort, search);
    }

}
