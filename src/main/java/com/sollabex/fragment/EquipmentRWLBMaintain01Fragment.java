/*
 * Shows a paged list of maintenance tasks of type RWLB with statuses 1 and 2 for the current
 * user's grid. It adds pull-to-refresh, load-more, an empty view and a scroll-to-top button. Every
 * load goes through inspectionDetailsLoadAllforapp, which requests the page held in page; its
 * callback replaces the adapter's rows for page 1 and appends them for later pages. The fields
 * page, pages, sort and serchStr are shared state: refresh, onResume, becoming visible and
 * coordinateChilder reset page to 1, load-more increments it, and a failed later page decrements
 * it. Tapping a row, or either of its two buttons, opens the task's detail screen.
 */
package com.sollabex.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.sollabex.activity.EquipmentRWLBMaintainAllDetailActivity;
import com.sollabex.adapter.EquipmentRWLBMaintain01Adapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.EquipmentMaintain01Obj;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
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
public class EquipmentRWLBMaintain01Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Created in initRv and filled by the load callback, which replaces its rows for page 1 and
     * appends them for later pages.
     */
    private EquipmentRWLBMaintain01Adapter equipmentInspection01Adapter;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.fab_top)
    FloatingActionButton fab_top;
    @ViewInject(R.id.ll_default_normal)
    private LinearLayout ll_default_normal;
    /**
     * Number of the page last requested, starting at 1; it is sent with each request and compared
     * with pages to decide when load-more stops.
     */
    int page = 1;
    /**
     * Rows asked for per request.
     */
    int limit = 10;
    private List<EquipmentMaintain01Obj.DataBean.RecordsBean> records;
    /**
     * Total page count from the latest successful response; it stays -1 until one arrives, and
     * while it is -1 load-more keeps requesting.
     */
    int pages = -1;
    /**
     * Menu entries handed to the adapter and passed on to the detail screen; the list stays empty
     * unless the second constructor supplies one.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * Sort order and search text reused by every reload; only coordinateChilder changes them.
     */
    private String sort = "desc";
    private String serchStr = "";
    private UserLocalObj userLocalObj;
    /**
     * Set only in onActivityCreated, so every later request reuses it; it stays 0 if no local user
     * was stored at that point.
     */
    private int userId;

    public EquipmentRWLBMaintain01Fragment() {
    }

    public EquipmentRWLBMaintain01Fragment(List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> menuChildList) {
        this.menuChildList1 = menuChildList;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads from page 1 when the fragment becomes visible while its view is shown. This
        // happens only if a local user is stored, because the request reads that user's grid id.
        if (isVisibleToUser) {
            if (isVisible()) {
                userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj != null) {
                    page = 1;
                    inspectionDetailsLoadAllforapp(sort, serchStr);
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            userId = userLocalObj.getUserId();
        }
        // The first load happens here only when this fragment is already the visible one;
        // otherwise setUserVisibleHint or onResume starts it.
        if (getUserVisibleHint()) {
            if (userLocalObj != null) {
                inspectionDetailsLoadAllforapp(sort, serchStr);
            }
        }
        initRefresh();
        initRv();
    }


    /**
     * Wires the adapter with whatever records holds at this point, then sets the load-more rule,
     * row and button clicks, and the scroll listener that drives the scroll-to-top button.
     */
    void initRv() {
        equipmentInspection01Adapter = new EquipmentRWLBMaintain01Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentInspection01Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);

        equipmentInspection01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page while the total is unknown or not yet reached. With pages
                // 3, the calls after pages 1 and 2 request pages 2 and 3, and the call at page 3
                // ends load-more.
                if (pages == -1 || (page != pages)) {
                    page++;
                    inspectionDetailsLoadAllforapp(sort, serchStr);
                } else {
                    equipmentInspection01Adapter.loadMoreEnd();
                }
            }
        }, rv_equipment);

        final BaseQuickAdapter.OnItemClickListener openTask = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds every loaded page; records only holds the last one
                EquipmentMaintain01Obj.DataBean.RecordsBean item = (EquipmentMaintain01Obj.DataBean.RecordsBean) adapter.getItem(position);
                Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                intent.putExtra("TASK_ID", item.getId());
                intent.putExtra("TASK_COOD", item.getCood());
                intent.putExtra("TASK_STATUS", item.getStatus());
                Bundle bundle = new Bundle();
                bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle);
                // Status 1 and 2 both open the detail screen, and any other status does nothing.
                // For status 2 the executor string is split into ids, and each is compared with
                // the current user's id.
                if (item.getStatus() == 1) {
                    intent.putExtra("richang", "richang");
                    startActivity(intent);
                } else if (item.getStatus() == 2) {
                    String executor = item.getExecutor();
                    int userId1 = ConstantParser.getUserLocalObj().getUserId();
                    // Any run of non-digits separates ids, so an executor of 12,34 with user id 34
                    // gives true, and user id 5 gives false.
                    boolean contains = Arrays.asList(executor.split("\\D+")).contains(String.valueOf(userId1));
                    intent.putExtra("richang", "richang");
                    intent.putExtra("contains", contains);
                    startActivity(intent);
                }

            }
        };
        equipmentInspection01Adapter.setOnItemClickListener(openTask);
        // The row buttons 派单 and 无效 open the task's detail, which holds both actions.
        equipmentInspection01Adapter.OnPaidanClicked(new EquipmentRWLBMaintain01Adapter.onPaidanClick() {
            @Override
            public void paidan(int position) {
                // Passing a null view is enough, because openTask reads only the adapter and the
                // position.
                openTask.onItemClick(equipmentInspection01Adapter, null, position);
            }

            @Override
            public void gaipai(int position) {
                openTask.onItemClick(equipmentInspection01Adapter, null, position);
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

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Despite the variable's name, this is the first at least partly visible position,
                // so the button hides whenever any part of row 0 shows.
                int completelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Once scrolling stops, the button is shown only away from the top. Its click
                    // jumps to row 0 and hides the button again.
                    if (completelyVisibleItemPosition == 0) {
                        fab_top.hide();
                    } else {
                        fab_top.show();
                        fab_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                recyclerView.scrollToPosition(0);
                                fab_top.hide();
                            }
                        });
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging always hides the button; it reappears only when scrolling settles
                    // away from the top.
                    fab_top.hide();
                }
            }
        });
    }

    private void initRefresh() {
        // Registers the pull-to-refresh handler with the base class; a refresh reloads page 1 with
        // the current sort and search text.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                inspectionDetailsLoadAllforapp(sort, serchStr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, which replaces the shown rows and so drops any pages
        // fetched by load-more.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            inspectionDetailsLoadAllforapp(sort, serchStr);
        }
    }

    private void initData() {

    }

    private void initEvent() {

    }


    @Override
    public void onClick(View v) {
        // Only reads the id, so clicks reaching this listener have no effect.
        v.getId();
    }


    private void inspectionDetailsLoadAllforapp(String sort, String serchStr) {
        // Requests only statuses 1 and 2 of type RWLB in the user's grid, the two statuses the row
        // click handles. userLocalObj must be non-null here because its grid id is read; every
        // caller checks this first.
        HttpUtil.equipmentMaintain(userId, page, limit, sort, "1,2", "RWLB",
                "", "", "", userLocalObj.getGridId(), -1, "", "", serchStr, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.printJson("", "首页任务列表", result);
                        // Responses whose code is not 200 are ignored, leaving the rows, page and
                        // empty view as they were.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            EquipmentMaintain01Obj equipmentMaintainObj = JSONParser.JSON2Object(result, EquipmentMaintain01Obj.class);
                            records = equipmentMaintainObj.getData().getRecords();
                            // Every successful response updates pages, so the load-more rule
                            // always compares against the latest total.
                            pages = equipmentMaintainObj.getData().getPages();
                            if (records != null && records.size() > 0) {
                                // Each record's status is copied into its item type for the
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
                            // An empty or missing page ends load-more; only on the first page does
                            // it also clear the list.
                            if (records == null || records.size() == 0) {
                                equipmentInspection01Adapter.loadMoreEnd();
                                if (page == 1) equipmentInspection01Adapter.setNewData(records);
                            } else {
                                if (page == 1) {
                                    equipmentInspection01Adapter.setNewData(records);
                                } else {
                                    equipmentInspection01Adapter.addData(records);
                                }
                                // With pages 3, the response for page 3 ends load-more, while
                                // pages 1 and 2 only complete the current load so another can
                                // follow.
                                if (pages != -1 && (page == pages)) {
                                    equipmentInspection01Adapter.loadMoreEnd();
                                } else {
                                    equipmentInspection01Adapter.loadMoreComplete();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String ex) {
                        // A network failure shows the empty view only when no rows are loaded; a
                        // failed later page is undone so it can be requested again.
                        if (page > 1) {
                            page--;
                            equipmentInspection01Adapter.loadMoreFail();
                        } else if (equipmentInspection01Adapter.getData().isEmpty()) {
                            ll_default_normal.setVisibility(View.VISIBLE);
                            pull_down_layout.setVisibility(View.GONE);
                        }

                    }
                });
    }


    /**
     * Stores the sort order and search text used by every later load, then reloads from page 1 so
     * the list reflects them.
     */
    public void coordinateChilder(String sort, String serchStr) {
        page = 1;
        this.sort = sort;
        this.serchStr = serchStr;
        inspectionDetailsLoadAllforapp(sort, serchStr);
    }
}
