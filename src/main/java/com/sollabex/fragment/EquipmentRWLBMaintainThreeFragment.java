/*
 * Shows the current user's tasks as a paged list, with pull-to-refresh, load-more, a back-to-top
 * button, status-based item clicks and a per-item reminder request. After the views are injected,
 * onActivityCreated builds the adapter; onResume, setUserVisibleHint, refresh and
 * coordinateChilder then reset page to 1 and call inspectionDetailsLoadAllforapp, whose response
 * either replaces the adapter data or appends to it. The fields page, pages, sort and serchStr are
 * shared by all of these loaders. Every load reads userLocalObj, so it must be set first, as
 * onResume and setUserVisibleHint do.
 */
package com.sollabex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.sollabex.witget.dialog.ShelveNewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentRWLBMaintainThreeFragment extends BaseFragment {

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    @ViewInject(R.id.ll_default_normal)
    private LinearLayout ll_default_normal;
    @ViewInject(R.id.fab_top)
    FloatingActionButton fab_top;

    /**
     * One-based number of the page last requested; load-more increments it and a failed later page
     * decrements it again.
     */
    int page = 1;
    /**
     * Rows requested per page, sent with every list request.
     */
    int limit = 10;
    /**
     * Total page count from the last successful response; -1 means none has arrived yet, which
     * load-more treats as more pages remaining.
     */
    int pages = -1;
    /**
     * Passed to the adapter and forwarded as the "menuChildList" serializable extra whenever a
     * task screen is opened; the no-arg constructor leaves it empty.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * Sort and search text sent with every page request; only coordinateChilder changes them, so
     * refresh and paging keep the last values it set.
     */
    private String sort = "desc";
    private String serchStr = "";

    public EquipmentRWLBMaintainThreeFragment(List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList) {
        // Keeps the caller's list reference itself rather than a copy.
        menuChildList1 = menuChildList;
    }

    public EquipmentRWLBMaintainThreeFragment() {
    }

    private EquipmentRWLBMaintain02Adapter equipmentInspection01Adapter;
    /**
     * Holds only the rows of the latest successful page; it is still null when initRv passes it to
     * the adapter.
     */
    private List<EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean> records;
    private UserLocalObj userLocalObj;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    //在显示时的一种回调
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The isVisible() check avoids loading before the view exists, since setUserVisibleHint
        // can arrive before onCreateView.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (null != userLocalObj) {
                page = 1;
                inspectionDetailsLoadAllforapp(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    //每次打开activity，或者返回fragment时调用的方法
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes, with the current sort and search.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (null != userLocalObj) {
            page = 1;
            inspectionDetailsLoadAllforapp(sort, serchStr);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view fields are already injected here, and the adapter is built before onResume
        // triggers the first load, so the response callback has an adapter to fill.
        initData();
        initRefresh();
        initRv();
    }

    //初始化列表
    void initRv() {
        equipmentInspection01Adapter = new EquipmentRWLBMaintain02Adapter(records, menuChildList1);
        //RecyclerView适配器
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentInspection01Adapter);
        //添加移除动画，默认是add/remove
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        //单个item项高度已将知道，所以设为true
        rv_equipment.setHasFixedSize(true);

        equipmentInspection01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 3, page 1 or 2 moves on to the next page, while page 3
                // ends loading; before any response, pages is -1 and loading always continues.
                if (pages == -1 || page != pages) {
                    page++;
                    inspectionDetailsLoadAllforapp(sort, serchStr);
                } else {
                    equipmentInspection01Adapter.loadMoreEnd();
                }
            }
        }, rv_equipment);

        equipmentInspection01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 取适配器中的完整列表，records 只保存最近一页
                EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean recordsBean = (EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean) adapter.getData().get(position);
                // The executor value is split into its ids, so one listing several ids matches any
                // of them, and only whole ids.
                String executor = recordsBean.getExecutor();//执行人
                String userId = String.valueOf(ConstantParser.getUserLocalObj().getUserId());
                // Example: an executor of "12,34" splits into "12" and "34", so user "34" matches
                // while user "3" does not.
                boolean executorIs = Arrays.asList(executor.split("\\D+")).contains(userId);
                boolean operateUserIdIs = String.valueOf(recordsBean.getOperateUserId()).equals(userId);
                // Status 3 has three cases. An operator who is not an executor opens a read-only
                // view, an executor gets the dialog whether or not they are also the operator, and
                // anyone else opens the view with the extra "gezhi" flag. Any status other than 3,
                // 4 or 5 does nothing.
                if (recordsBean.getStatus() == 3 && operateUserIdIs && !executorIs) {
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
                } else if (executorIs && recordsBean.getStatus() == 3) {
                    // The dialog receives the same id, code, status and department that the
                    // activity branches pass as extras, plus a fixed task-type label.
                    ShelveNewDialog shelveNewDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(), "日常任务");
                    shelveNewDialog.show();
                } else if (recordsBean.getStatus() == 3 && !executorIs && !operateUserIdIs) {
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
                    // A positive overrule count sends "bohui" as "true"; zero or a negative count
                    // sends "false".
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
                }
            }
        });
        // The adapter reports only the row position; ManagerReminder looks the row up in the
        // adapter's full data.
        equipmentInspection01Adapter.OnPaidanClicked(new EquipmentRWLBMaintain02Adapter.onPaidanClick() {
            @Override
            public void cuiban(int position) {
                ManagerReminder(position);
            }
        });

        rv_equipment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The button shows only after scrolling stops away from the first row and hides as
                // soon as dragging starts, so it never covers a drag.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        fab_top.hide();
                    } else {
                        fab_top.show();
                        // The click listener is reassigned on every idle state that shows the
                        // button; it jumps straight to row 0 without animating.
                        fab_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                recyclerView.scrollToPosition(0);
                                fab_top.hide();
                            }
                        });
                    }


                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    fab_top.hide();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    //下拉刷新
    private void initRefresh() {
        // Hands the layout to BaseFragment, which calls the listener registered below when the
        // user pulls down.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // A refresh restarts paging, so the response replaces the list rather than
                // appending to it.
                page = 1;
                inspectionDetailsLoadAllforapp(sort, serchStr);
            }
        });
    }


    //任务列表
    private void inspectionDetailsLoadAllforapp(String sort, String serchStr) {
        // The user id, grid id, page, limit, sort and search vary per call; every other argument
        // is fixed for this list.
        HttpUtil.equipmentMaintain(userLocalObj.getUserId(), page, limit, sort, "4", "RWLB", "", "", "", userLocalObj.getGridId(), -1, "", "", serchStr, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("equipmentMaintain02", result);
                LogUtil.printJson("", "首页任务列表", result);
                // Only a "200" code is handled; any other code leaves the list and its load-more
                // state as they are.
                boolean codes = "200".equals(JSONParser.getStringFromJsonString("code", result));
                if (codes) {
                    EquipmentRWLBMaintainTwoObj equipmentRWLBMaintainTwoObj = JSONParser.JSON2Object(result, EquipmentRWLBMaintainTwoObj.class);
                    // Both fields are overwritten on each success, so pages always reflects the
                    // latest response.
                    records = equipmentRWLBMaintainTwoObj.getData().getRecords();
                    pages = equipmentRWLBMaintainTwoObj.getData().getPages();

                    if (records != null && records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            // Copies each row's status into its item type before the rows reach
                            // the adapter.
                            records.get(i).setMyItemType(status);
                        }
                        ll_default_normal.setVisibility(View.GONE);
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else if (page == 1) {
                        ll_default_normal.setVisibility(View.VISIBLE);
                        pull_down_layout.setVisibility(View.GONE);
                    }

                    if (records != null && records.size() != 0) {
                        if (page == 1) {
                            equipmentInspection01Adapter.setNewData(records);
                        } else {
                            equipmentInspection01Adapter.addData(records);
                        }
                        // Example: with pages = 2, page 1 completes the load and leaves load-more
                        // active, while page 2 ends it.
                        if (pages == -1 || page != pages) {
                            equipmentInspection01Adapter.loadMoreComplete();
                        } else {
                            equipmentInspection01Adapter.loadMoreEnd();
                        }
                    } else {
                        // With no rows, load-more is ended; on the first page the adapter is then
                        // cleared with the empty or null page, on a later page the rows stay.
                        equipmentInspection01Adapter.loadMoreEnd();
                        if (page == 1) equipmentInspection01Adapter.setNewData(records);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Undoing the increment lets the next load-more ask for the same page again. A
                // failed page 1 leaves the list and the spinner state as they are.
                if (page > 1) {
                    page--;
                    equipmentInspection01Adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Shows a blocking loading dialog, sends the row's code and id as a reminder, and closes the
     * dialog on success or failure. On success it shows either a confirmation toast or the
     * server's msg text.
     */
    private void ManagerReminder(int position) {
        Dialog loadingDialog = LoadingDialogUtils.createLoadingDialog(mActivity);
        loadingDialog.show();
        // 取适配器中的完整列表，records 只保存最近一页
        EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean recordsBean = (EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean) equipmentInspection01Adapter.getData().get(position);
        HttpUtil.ManagerReminder(recordsBean.getCood(), recordsBean.getId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("ManagerReminder", result);
                boolean codes = "200".equals(JSONParser.getStringFromJsonString("code", result));
                if (codes) {
                    showToast("催办成功");
                } else {
                    String msg = JSONParser.getStringFromJsonString("msg", result);
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }


    /**
     * Reloads from page 1 with the given sort and search, and keeps them in the fields, so later
     * paging and refresh use them too.
     */
    public void coordinateChilder(String searchSort, String searchWord) {
        page = 1;
        sort = searchSort;
        serchStr = searchWord;
        // Like refresh and paging, this reads userLocalObj, so it must only be called after
        // onResume or setUserVisibleHint has set it.
        inspectionDetailsLoadAllforapp(searchSort, searchWord);
    }

    private void initData() {
    }
}
