/*
 * Shows a four-page ViewPager of task lists with tab headers, a search box, a sort toggle, a
 * filter dialog and a create button. onActivityCreated wires the listeners in initData, then
 * jurisdiction asks the server for the user's menu tree. On a "200" reply it finds the "latticecs"
 * node, shows or hides the create button, and builds the four pages from that node's child list.
 * The currentIndex, sort and serchStr fields are shared state that coordinateChilder reads to
 * refresh only the page on screen, and it does nothing until the pages exist.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sollabex.R;
import com.sollabex.activity.CreateRWLBActivity;
import com.sollabex.adapter.FragmentIndexAdapter03;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.GongZuoTaiObj02;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.EditTextUtil;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.TaskListDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 网格巡检
 */

@ContentView(R.layout.fragment_grid_task)
public class GridTaskFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.fl_back_equipment_inspection)
    private FrameLayout fl_back_equipment_inspection;

    /**
     * Opens a TaskListDialog whose choice always lands on the fourth page.
     */
    @ViewInject(R.id.fl_shaixuan)
    private FrameLayout fl_shaixuan;

    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;//Viewpage的内容

    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;
    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;
    @ViewInject(R.id.ll_cruiser_three)
    private LinearLayout ll_cruiser_three;
    @ViewInject(R.id.ll_cruiser_fwo)
    private LinearLayout ll_cruiser_fwo;
    /**
     * Starts with the layout's visibility, which the permission reply then changes; a click opens
     * CreateRWLBActivity.
     */
    @ViewInject(R.id.tv_create)
    private ImageView tv_create;

    @ViewInject(R.id.tv_three)
    private TextView tv_three;

    @ViewInject(R.id.search_btn)
    TextView search_btn;//搜索

    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;//取消搜索

    /**
     * Every edit here reaches textWatcher, which keeps serchStr in step and refreshes the current
     * page.
     */
    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;
    /**
     * search_btn makes this visible; search_btn01 makes it INVISIBLE, so it keeps its space in the
     * layout.
     */
    @ViewInject(R.id.tv_search_layout)
    RelativeLayout tv_search_layout;
    /**
     * Its selected state stands for the sort order: selected means "asc", unselected means "desc".
     */
    @ViewInject(R.id.home_paixu)
    TextView home_paixu;//排序

    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    //存放Fragment
    private ArrayList<Fragment> fragments;
    /**
     * Index of the page on screen, from 0 to 3. Only TabOnPageChangeListener changes it;
     * initIndexFragmentAdapter uses it as the first page and coordinateChilder uses it to choose
     * which page gets sort and search.
     */
    private int currentIndex = 0;
    /*Fragment*/
    private EquipmentRWLBMaintain01Fragment equipmentRWLBMaintain01Fragment;
    private EquipmentRWLBMaintainTwoFragment equipmentRWLBMaintainTwoFragment;
    private EquipmentRWLBMaintainThreeFragment equipmentRWLBMaintainThreeFragment;
    private EquipmentRWLBMaintainFwoFragment equipmentRWLBMaintainFwoFragment;

    private UserLocalObj userLocalObj;

    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*通过注解注入布局*/
        return x.view().inject(this, inflater, container);
    }

    //对用户可见时执行(相当于fragment的onResume)
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * initData must run before jurisdiction: the reply callback adds pages to the fragments list
     * that initData creates, so the other order would hit a null list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /*设置View及Data*/
        initPermission();
        initData();
        jurisdiction();
    }

    /**
     * Holds the "latticecs_paidan" child's value from the last reply; non-zero shows the create
     * button.
     */
    private int permission;
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean> menuNodes;
    /**
     * The "latticecs" node's children; the same list reference goes to all four pages.
     */
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> childList;

    //权限验证
    private void jurisdiction() {
        // Asks for the current user's menu tree; the result arrives later in the callback, so the
        // pages are not built when onActivityCreated returns.
        HttpUtil.loadGongzuotai(2, ConstantParser.getUserLocalObj().getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is closed on success and on failure alike.
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("权限", result);
                // Only the code "200" goes on. With any other code the pages are never built, so
                // the ViewPager stays empty and the create button keeps its layout visibility.
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    LoadGongZuoTaiObj loadGongZuoTaiObj = JSONParser.JSON2Object(result, LoadGongZuoTaiObj.class);
                    LoadGongZuoTaiObj.DataBean data = loadGongZuoTaiObj.getData();
                    menuNodes = data.getMenuNodes();
                    // An empty node list builds nothing, which leaves the same empty screen as a
                    // failed reply.
                    if (menuNodes.size() > 0) {
                        for (int i = 0; i < menuNodes.size(); i++) {
                            String code1 = menuNodes.get(i).getCode();
                            // Only the "latticecs" node is searched; its "latticecs_paidan"
                            // child decides the create button.
                            if (code1.equals("latticecs")) {
                                childList = menuNodes.get(i).getChildList();
                                for (int j = 0; j < childList.size(); j++) {
                                    String code2 = childList.get(j).getCode();
                                    if (code2.equals("latticecs_paidan")) {
                                        permission = childList.get(j).getPermission();
                                        // For example, a permission of 1 shows the button and 0
                                        // hides it. If no "latticecs_paidan" child exists, the
                                        // button is left as it was.
                                        if (permission != 0) {
                                            tv_create.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_create.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // The pages are built once the "latticecs" node is found, for
                                // users with or without the dispatch permission.
                                initOrderOrWorker();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure only closes the dialog; no pages are built and the search and sort
                // actions stay no-ops.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /*设置View及Data*/
    private void initData() {
        //设置View
        fl_back_equipment_inspection.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        fl_shaixuan.setOnClickListener(this);
        home_paixu.setOnClickListener(this);
        //设置Data
        ll_cruiser_one.setOnClickListener(new TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new TabOnelickListener(1));
        ll_cruiser_three.setOnClickListener(new TabOnelickListener(2));
        ll_cruiser_fwo.setOnClickListener(new TabOnelickListener(3));

        /*初始化fragment*/
        fragments = new ArrayList<>();

        userLocalObj = ConstantParser.getUserLocalObj();

        /*搜索框*/
        tv_search.addTextChangedListener(textWatcher);
        search_cancel.setOnClickListener(this);
        search_btn01.setOnClickListener(this);
        search_btn.setOnClickListener(this);

    }


    /**
     * Builds the four pages in tab order, so list position n matches tab n and the case values in
     * update and coordinateChilder.
     */
    private void initOrderOrWorker() {
        equipmentRWLBMaintain01Fragment = new EquipmentRWLBMaintain01Fragment(childList);
        equipmentRWLBMaintainTwoFragment = new EquipmentRWLBMaintainTwoFragment(childList);
        equipmentRWLBMaintainThreeFragment = new EquipmentRWLBMaintainThreeFragment(childList);
        equipmentRWLBMaintainFwoFragment = new EquipmentRWLBMaintainFwoFragment(childList);
        /*添加到Fragment集合*/
        fragments.add(equipmentRWLBMaintain01Fragment);
        fragments.add(equipmentRWLBMaintainTwoFragment);
        fragments.add(equipmentRWLBMaintainThreeFragment);
        fragments.add(equipmentRWLBMaintainFwoFragment);
        /*这里初始化Fragemnt*/
        initIndexFragmentAdapter();
    }

    /**
     * Both guards return quietly: if the view is not injected or no pages have been added, no
     * adapter is set.
     */
    private void initIndexFragmentAdapter() {
        if (vp_cruiser_main == null) return;
        if (fragments == null || fragments.size() <= 0) return;

        // Child fragment manager, because the pages live inside this fragment and not directly in
        // the activity.
        mFragmentIndexAdapter = new FragmentIndexAdapter03(getChildFragmentManager(), fragments);
        vp_cruiser_main.setAdapter(mFragmentIndexAdapter);
        ll_cruiser_one.setSelected(true);
        vp_cruiser_main.setCurrentItem(currentIndex);
        // With four pages, a limit of 3 keeps every page attached from any position, so a page's
        // loaded list and filter survive tab switches.
        vp_cruiser_main.setOffscreenPageLimit(3);//缓存
        vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());
        // Styles the starting tab by hand, because setting the first item does not always fire
        // onPageSelected.
        update(currentIndex);
    }

    //事件监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_shaixuan:
                //筛选

                TaskListDialog taskListDialog = new TaskListDialog(mActivity, R.style.Dialog_Msg_two, "");
                taskListDialog.show();
                taskListDialog.setTVLoadingListener(new TaskListDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(int position, String positionName, String criticalPosition, String criticalPositionName) {
                        // Styles the fourth tab as selected before switching, so the headers match
                        // even if the pager is already on page 3 and no page-change event fires.
                        ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_two);
                        ll_cruiser_one.setSelected(false);
                        ll_cruiser_two.setSelected(false);
                        ll_cruiser_three.setSelected(false);
                        ll_cruiser_fwo.setSelected(true);
                        vp_cruiser_main.setCurrentItem(3);
                        if (equipmentRWLBMaintainFwoFragment != null) {
                            // The null check covers a filter chosen before the permission reply
                            // has built the pages.
                            equipmentRWLBMaintainFwoFragment.SaiXuan(position, positionName, criticalPosition, criticalPositionName);
                        }
                    }
                });
                break;
            case R.id.tv_create:
                //新建任务
                startAty(CreateRWLBActivity.class);
                break;
            case R.id.search_cancel:
                //取消搜索
                tv_search.setText("");
                serchStr = "";
                break;
            case R.id.search_btn:
                changeSearchEditTextUI(true);
                break;
            // The setText("") inside changeSearchEditTextUI already fires the watcher's empty-text
            // refresh, and the call below refreshes the current page once more.
            case R.id.search_btn01:
                changeSearchEditTextUI(false);
                serchStr = "";
                coordinateChilder();
                break;
            case R.id.home_paixu:
                //切换排序方式
                home_paixu.setSelected(!home_paixu.isSelected());
                sort = home_paixu.isSelected() ? "asc" : "desc";
                coordinateChilder();
                break;
            default:
                break;
        }
    }

    //初始化搜索框UI
    private void changeSearchEditTextUI(boolean isVisibility) {
        if (isVisibility) {
            search_btn.setVisibility(View.GONE);
            tv_search_layout.setVisibility(View.VISIBLE);
            search_btn01.setVisibility(View.VISIBLE);
            EditTextUtil.open(mActivity, tv_search);
        } else {
            tv_search.setText("");
            search_btn01.setVisibility(View.GONE);
            tv_search_layout.setVisibility(View.INVISIBLE);
            search_btn.setVisibility(View.VISIBLE);
            EditTextUtil.close(mActivity, tv_search);
        }
    }

    //设置当前选中页签的背景和选中状态
    private void update(int currentPageindex) {
        switch (currentPageindex) {
            case 0:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(true);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(false);
                break;
            case 1:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(true);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(false);
                break;
            case 2:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(true);
                ll_cruiser_fwo.setSelected(false);
                break;
            case 3:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(true);
                break;
        }
    }


    /**
     * 头标点击监听
     */
    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            // Jumps without animation. The pager then calls onPageSelected, which updates
            // currentIndex and the tab styles; clicking the tab already shown fires nothing.
            vp_cruiser_main.setCurrentItem(index, false);
        }
    }

    /**
     * 页卡切换监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int index) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Pages 0 to 3 are copied into currentIndex; any other index leaves it unchanged, and
         * update ignores it too.
         */
        public void onPageSelected(int index) {
            switch (index) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
                case 2:
                    currentIndex = 2;
                    break;
                case 3:
                    currentIndex = 3;
                    break;


            }
            update(index);
        }
    }






    /**
     * Last search text sent to a page; the empty string means no search.
     */
    private String serchStr = "";
    /**
     * Sort order passed to the pages, either "desc" (the start value) or "asc".
     */
    private String sort = "desc";
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                search_cancel.setVisibility(View.GONE);
                serchStr = "";
                coordinateChilder();
            } else {
                if (serchStr.equals(s.toString())) return;
                search_cancel.setVisibility(View.VISIBLE);
                serchStr = s.toString();
                coordinateChilder();
            }
        }
    };


    /**
     * Only the page at currentIndex is refreshed; the other pages keep their old sort and search
     * until they are refreshed themselves. Nothing is refreshed until the permission reply has
     * set the page fields.
     */
    private void coordinateChilder() {
        // Checking only the first page is enough, because initOrderOrWorker assigns all four page
        // fields together.
        if (equipmentRWLBMaintain01Fragment == null) return;
        if (currentIndex == 0) {
            equipmentRWLBMaintain01Fragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 1) {
            equipmentRWLBMaintainTwoFragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 2) {
            equipmentRWLBMaintainThreeFragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 3) {
            equipmentRWLBMaintainFwoFragment.coordinateChilder(sort, serchStr);
        }
    }
    //初始化权限
    private void initPermission() {

    }

}
