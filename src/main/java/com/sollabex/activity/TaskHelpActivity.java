/*
 * Shows two pages in a ViewPager, BaozhiqiFragment then WXBJFragment, and switches between them
 * with two tab layouts at the top. init builds the page list, attaches the adapter and then wires
 * the tab listeners. A tab tap jumps the pager straight to its page. Every page change, whether
 * from a swipe or a tap, goes through TabOnPageChangeListener, which records currentIndex and
 * calls update to restyle both tabs. The pages, the tab indexes and the cases in update all share
 * the positions 0 and 1.
 */
package com.sollabex.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.sollabex.R;
import com.sollabex.adapter.FragmentIndexAdapter03;
import com.sollabex.adapter.TaskHelpAdapter;
import com.sollabex.adapter.TaskJiageAdapter;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.JiageObj;
import com.sollabex.bean.TaskScoreObj;
import com.sollabex.bean.TaskScroceXItongObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.fragment.BaozhiqiFragment;
import com.sollabex.fragment.WXBJFragment;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 任务帮助
 */

@ContentView(R.layout.activity_task_help)
public class TaskHelpActivity extends BaseActivity implements OnClickListener {

    private static final String TAG = TaskHelpActivity.class.getSimpleName();

    private int taskID = 0;  //数据库任务ID
    private String taskCood = ""; //任务编号
    private int categoryId = 0; //任务categoryId
    private String pingfenCood = ""; //提交评分的任务编号

    @ViewInject(R.id.fl_back_task)
    private FrameLayout fl_back_task;

    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;

    @ViewInject(R.id.ll_task_one)
    private LinearLayout ll_task_one;
    @ViewInject(R.id.ll_task_two)
    private LinearLayout ll_task_two;
    /**
     * Page order is fixed by initFragment: index 0 is BaozhiqiFragment and index 1 is
     * WXBJFragment. The tab indexes 0 and 1 and the switch cases in update depend on this order.
     */
    private ArrayList<Fragment> fragments;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;

    private TaskHelpAdapter TaskHelpAdapter;
    private TaskJiageAdapter taskJiageAdapter;


    /**
     * Page shown first when the pager is set up. After that, onPageSelected keeps it current, and
     * it only ever holds 0 or 1.
     */
    private int currentIndex = 0;
    private List<TaskScoreObj.ObjectBean.DetailsBean> scoreList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Only the back frame uses the activity as its click listener. The two tabs each get their
        // own TabOnelickListener.
        switch (v.getId()) {
            case R.id.fl_back_task:
                finish();
                break;

        }
    }

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        fl_back_task.setOnClickListener(this);
        // The list has to exist before initFragment appends to it. initIndexFragmentAdapter sets
        // nothing up if the list is null or empty.
        fragments = new ArrayList<Fragment>();
        initFragment();
        initEvent();
    }

    private void initEvent() {
        ll_task_one.setOnClickListener(new TabOnelickListener(0));  //复用了监听事件  带参数  这个参数是让它知道点的是哪个一个fragment
        ll_task_two.setOnClickListener(new TabOnelickListener(1));
    }

    private void initFragment() {
        // The first page gets the caller's buildingId extra, or -1 when the intent has none.
        fragments.add(new BaozhiqiFragment(getIntent().getIntExtra("buildingId", -1)));
        fragments.add(new WXBJFragment());
        initIndexFragmentAdapter();
    }

    /**
     * 初始化Fragment Adapter
     */
    private void initIndexFragmentAdapter() {
        // If the pager was not injected or there are no pages, no adapter or listener is attached.
        // The tabs then keep their layout defaults and tapping them does nothing useful.
        if (vp_cruiser_main != null && fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            vp_cruiser_main.setAdapter(mFragmentIndexAdapter);
            ll_task_one.setSelected(true);
            // currentIndex is still 0 here. The page-change listener is only added two lines
            // below, so it never hears about this first page, and update at the end paints the
            // tabs by hand.
            vp_cruiser_main.setCurrentItem(currentIndex);
            // With only two pages, a limit of 1 keeps both fragments alive. Switching tabs
            // therefore never tears down the other page's view.
            vp_cruiser_main.setOffscreenPageLimit(1);
            vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());
            update(currentIndex);
        }
    }


    private void initEvevt() {
        //系统评分
        HttpUtil.taskGetPingfenXitongList(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), taskID, pingfenCood, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                TaskScroceXItongObj taskScroceXItongObj = JSONParser.JSON2Object(result, TaskScroceXItongObj.class);
                scoreList.clear();
                for (TaskScroceXItongObj.RowsBean d : taskScroceXItongObj.getRows()) {
                    TaskScoreObj.ObjectBean.DetailsBean detailsBean = new TaskScoreObj.ObjectBean.DetailsBean();
                    detailsBean.setScore(d.getScore());
                    detailsBean.setStatus(d.getStatus());
                    detailsBean.setName(d.getRemark());
                    detailsBean.setSelect(d.getStatus() == 1);
                    scoreList.add(detailsBean);
                }
                HttpUtil.taskGetPingfenList(categoryId, Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), pingfenCood, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        TaskScoreObj taskScoreObj = JSONParser.JSON2Object(result, TaskScoreObj.class);
                        for (TaskScoreObj.ObjectBean.DetailsBean d : taskScoreObj.getObject().getDetails()) {
                            scoreList.add(d);
                        }
                        TaskHelpAdapter.setNewData(scoreList);
                    }

                    @Override
                    public void onFailure(String error) {
                        TaskHelpAdapter.setNewData(scoreList);
                    }
                });
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }








    private void jiageHrrp() {
        HttpUtil.loadAllJiageList(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printJson(TAG, "维修报价表", result);
                String str = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(str)) {
                    JiageObj jiageObj = JSONParser.JSON2Object(result, JiageObj.class);
                    taskJiageAdapter.setNewData(jiageObj.getRows());
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtil.showError();
            }
        });
    }

    /**
     * 更新显示
     *
     * @param position
     */
    private void update(int position) {
        // Positions other than 0 and 1 fall through and leave the tabs untouched. The active tab
        // gets bt_white_two and the selected state, and the other gets bt_white_fow and is
        // cleared.
        switch (position) {
            case 0:
                ll_task_one.setBackgroundResource(R.drawable.bt_white_two);
                ll_task_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_task_one.setSelected(true);
                ll_task_two.setSelected(false);
                break;
            case 1:
                ll_task_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_task_two.setBackgroundResource(R.drawable.bt_white_two);
                ll_task_one.setSelected(false);
                ll_task_two.setSelected(true);
                break;
        }
    }


    /**
     * 监听
     */
    private class TabOnelickListener implements OnClickListener {

        /**
         * Pager position this tab opens, fixed when initEvent creates the listener.
         */
        private int index = 0;

        public TabOnelickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View view) {
            // The jump has no smooth scroll. When it changes the page, onPageSelected still fires
            // and restyles the tabs through update. Tapping the tab that is already shown changes
            // nothing.
            vp_cruiser_main.setCurrentItem(index, false);

        }
    }

    /**
     * Fragment切换
     */
    public class TabOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Reached for both swipes and tab taps. For example, swiping to the second page gives
         * index 1, so currentIndex becomes 1 and update(1) highlights ll_task_two.
         */
        @Override
        public void onPageSelected(int index) {
            switch (index) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
            }
            update(index);
        }
    }
}
