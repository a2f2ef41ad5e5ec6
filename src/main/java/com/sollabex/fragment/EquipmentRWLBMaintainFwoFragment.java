/*
 * A fragment that shows a paged list of task records loaded by HttpUtil.equipmentMaintain with the
 * fixed type "RWLB", with pull-to-refresh, load-more, filtering, sorting and a reminder action per
 * row. The fields page, pages and the filter values (urgentType, selectStatus, the two dates,
 * sort, serchStr) are shared state read by every request. Refresh, resume, becoming visible,
 * filtering and sorting all reset page to 1, which makes the response handler replace the rows.
 * Load-more increments page, which makes it append them. Tapping a row opens one of two detail
 * activities, chosen by the record's status and, for status 3, by whether the logged-in user id
 * appears in the record's executor list or equals its operate user id.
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
import com.sollabex.R;
import com.sollabex.activity.EquipmentRWLBMaintainAllDetailActivity;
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
public class EquipmentRWLBMaintainFwoFragment extends BaseFragment {


    /**
     * Receives the adapter in initRv; its load-more trigger is tied to this view.
     */
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;//刷新
    /**
     * Created in initRv, which runs in onActivityCreated; both request callbacks and the load-more
     * and click listeners go through this adapter.
     */
    private EquipmentRWLBMaintain02Adapter equipmentInspection01Adapter;
    /**
     * Re-read from ConstantParser on every resume and visible hint; the request takes the user id
     * and grid id from it.
     */
    private UserLocalObj userLocalObj;

    /**
     * 1-based page to request next; reset to 1 by refresh, filter, sort, resume and visibility,
     * incremented by load-more and decremented again if that load fails.
     */
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int limit = 10;
    //总页数
    int pages = -1;

    /**
     * Empty-state view, shown instead of the refresh layout only when page 1 comes back with no
     * records.
     */
    @ViewInject(R.id.ll_default_normal)
    private LinearLayout ll_default_normal;
    /**
     * Holds only the most recently received page, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private List<EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean> records;

    /**
     * Passed to the adapter and put into every detail intent as the Serializable extra
     * "menuChildList"; the cast there throws if the list's runtime class is not Serializable.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * Stores the given list reference itself, not a copy.
     */
    public EquipmentRWLBMaintainFwoFragment(List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    /**
     * With this constructor the menu list stays the empty ArrayList from the field initializer.
     */
    public EquipmentRWLBMaintainFwoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the @ContentView layout and fills the @ViewInject fields before the view is
        // returned.
        View inject = x.view().inject(this, inflater, container);
        return inject;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is attached and shown, so a hint that arrives
        // earlier loads nothing and the first load comes from onResume instead.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                //获取待办环节数据
                page = 1;
                inspectionDetailsLoadAllforapp(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
            }
        }
        // The base class gets the hint only after the reload has been started.
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
        // When no local user is stored, no request is made and the list stays as it was.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            //获取待办环节数据
            page = 1;
            inspectionDetailsLoadAllforapp(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRv must run here because it creates the adapter that the load callbacks use.
        initData();
        initRefresh();
        initRv();
    }


    //初始化rv
    void initRv() {
        // The adapter starts with whatever records holds at this point, which is null unless a
        // load has already finished.
        equipmentInspection01Adapter = new EquipmentRWLBMaintain02Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentInspection01Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // Load-more stops once the last known page is shown. Otherwise it requests the next page
        // with the current filters. Example: pages=3, page=3 ends loading; page=2 becomes 3 and is
        // requested. While pages is still -1 a request is always made.
        equipmentInspection01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pages != -1 && page == pages) {
                    equipmentInspection01Adapter.loadMoreEnd();
                } else {
                    page++;
                    inspectionDetailsLoadAllforapp(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
                }
            }
        }, rv_equipment);

        equipmentInspection01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item at the tapped position, cast to the record type it is built
                // from.
                EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean recordsBean = (EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean) adapter.getItem(position);
                //已结单并且当前登录人任务处理人相同
                String executor = recordsBean.getExecutor();
                // The user id as text is compared with the executor field split on runs of
                // non-digits. Example: user 7 and executor "7,9" give ["7","9"], so contains is
                // true. A leading separator gives an empty first element, which never matches the
                // id.
                String loginName = String.valueOf(ConstantParser.getUserLocalObj().getUserId());
                //执行人
                boolean contains = Arrays.asList(executor.split("\\D+")).contains(loginName);
                //派单人
                boolean operateUserId = String.valueOf(recordsBean.getOperateUserId()).equals(loginName);
                // Statuses 1 and 2 are handled by this chain and 3 to 8 by the next one; the
                // values do not overlap, so one tap starts at most one activity, and any other
                // status opens nothing.
                if (recordsBean.getStatus() == 1) {
                    Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    intent.putExtra("richang", "richang");
                    startActivity(intent);
                }else if (recordsBean.getStatus() == 2) {
                    Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    // Repeats the executor check from above and passes its result as the extra
                    // "contains".
                    boolean contains2 = Arrays.asList(recordsBean.getExecutor().split("\\D+")).contains(String.valueOf(ConstantParser.getUserLocalObj().getUserId()));
                    intent.putExtra("richang", "richang");
                    intent.putExtra("contains", contains2);
                    startActivity(intent);
                }
                // Status 3 has three cases. Operate user but not executor gets this read-only
                // style intent. Any executor gets the "tags" intent below. Neither gets the intent
                // that adds "gezhi". Example: user 7, executor "7", operate user 7 skips this
                // branch because contains is true.
                if (recordsBean.getStatus() == 3 && operateUserId && !contains) {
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
                } else if (contains && recordsBean.getStatus() == 3) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("tags", "日常任务");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                } else if (recordsBean.getStatus() == 3 && !operateUserId && !contains) {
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
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    // "bohui" is "true" only when the record's overrule count is positive, so a
                    // count of 0 sends "false".
                    if (recordsBean.getOverrule() > 0) {
                        intent.putExtra("bohui", "true");
                    } else {
                        intent.putExtra("bohui", "false");
                    }
                    startActivity(intent);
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
                } else if (recordsBean.getStatus() == 6) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("pingfeng", "true");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 7) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("pingjia", "true");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 8) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("biaojiwuxiao", "true");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        // The adapter reports a row action by position; it is forwarded to the reminder request.
        equipmentInspection01Adapter.OnPaidanClicked(new EquipmentRWLBMaintain02Adapter.onPaidanClick() {
            @Override
            public void cuiban(int position) {
                ManagerReminder(position);
            }
        });
    }

    //初始化刷新
    private void initRefresh() {
        // Registers the pull layout with the base fragment so that the listener below fires on a
        // pull.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // A pull clears the status and date filters but keeps urgentType, sort and
                // serchStr, then reloads page 1.
                page = 1;
                selectStatus = "";
                selectCreateDateFrom = "";
                selectCreateDateTo = "";
                inspectionDetailsLoadAllforapp(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
            }
        });
    }

    /**
     * 获取任务列表
     */
    private void inspectionDetailsLoadAllforapp(int urgentType, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo, String sort, String serchStr) {
        // The parameters shadow the fields of the same names; every caller passes the fields, so
        // the request always uses the stored filters. page and limit are read from the fields
        // directly.
        HttpUtil.equipmentMaintain(userLocalObj.getUserId(), page, limit, sort, selectStatus, "RWLB", "", "", "", userLocalObj.getGridId(), urgentType, selectCreateDateFrom, selectCreateDateTo, serchStr, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.printJson("", "首页任务列表", data);
                // Only a response with code "200" is handled; any other code leaves the rows and
                // the load-more state unchanged.
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    EquipmentRWLBMaintainTwoObj o = JSONParser.JSON2Object(data, EquipmentRWLBMaintainTwoObj.class);
                    records = o.getData().getRecords();
                    // Total page count from the server, used by both load-more checks.
                    pages = o.getData().getPages();
                    if (records != null && records.size() > 0) {
                        // Copies each record's status into its item type before the rows reach the
                        // adapter.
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
                    // An empty page, or no records at all, ends loading. On the first page it also
                    // clears the adapter; on a later page the rows already shown are kept.
                    if (records == null || records.size() == 0) {
                        equipmentInspection01Adapter.loadMoreEnd();
                        // On page 1, setting a null or empty list removes all rows.
                        if (page == 1) equipmentInspection01Adapter.setNewData(records);
                        return;
                    }
                    // Page 1 replaces the rows and later pages append. Example: 10 rows shown,
                    // page 2 returns 10 more, and 20 rows are shown.
                    if (page == 1) {
                        equipmentInspection01Adapter.setNewData(records);
                    } else {
                        equipmentInspection01Adapter.addData(records);
                    }
                    // Example: pages=2 after loading page 2 ends load-more; after page 1 loading
                    // is only marked complete, so the next scroll requests page 2.
                    if (pages != -1 && page == pages) {
                        equipmentInspection01Adapter.loadMoreEnd();
                    } else {
                        equipmentInspection01Adapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                // A failed load-more moves page back so the next try asks for the same page; a
                // failed page-1 load changes nothing.
                if (page > 1) {
                    page--;
                    equipmentInspection01Adapter.loadMoreFail();
                }
            }
        });
    }

    //催办
    private void ManagerReminder(int position) {
        // The dialog is closed in both callbacks, on success and on failure.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The row is read from the adapter by the position the adapter reported, and its code and
        // id go into the reminder request.
        EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean recordsBean = (EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean) equipmentInspection01Adapter.getItem(position);
        HttpUtil.ManagerReminder(recordsBean.getCood(), recordsBean.getId(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("ManagerReminder", data);
                // A "200" code shows the success toast; any other code shows the server's "msg"
                // field.
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast("催办成功");
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Filter state kept between calls; SaiXuan sets the first four and coordinateChilder sets sort
     * and serchStr.
     */
    int urgentType = -1;// 默认全部
    String selectStatus = "";// 默认全部
    String selectCreateDateFrom = "";// 默认全部
    String selectCreateDateTo = "";// 默认全部
    private String sort = "desc";//默认排序
    private String serchStr = "";//默认查询的内容

    //筛选刷新列表——公共事件
    public void SaiXuan(int urgentType, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo) {
        // New filters are stored so that later paging and refresh use them; the list starts again
        // at page 1.
        page = 1;
        this.urgentType = urgentType;
        this.selectStatus = selectStatus;
        this.selectCreateDateFrom = selectCreateDateFrom;
        this.selectCreateDateTo = selectCreateDateTo;
        //筛选
        inspectionDetailsLoadAllforapp(this.urgentType, this.selectStatus, this.selectCreateDateFrom, this.selectCreateDateTo, sort, serchStr);
    }

    //排序刷新列表——公共事件
    public void coordinateChilder(String sort, String serchStr) {
        //排序
        page = 1;
        // Only sort and search text change here; the stored filters stay as they were.
        this.sort = sort;
        this.serchStr = serchStr;
        inspectionDetailsLoadAllforapp(this.urgentType, this.selectStatus, this.selectCreateDateFrom, this.selectCreateDateTo, sort, serchStr);
    }

    /**
     * Called first in onActivityCreated, before the refresh and list setup; its body is empty.
     */
    private void initData() {

    }

}
