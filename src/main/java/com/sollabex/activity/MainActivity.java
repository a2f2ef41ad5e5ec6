/*
 * Hosts the app's five main screens in a swipeable pager driven by a bottom bar of five tabs. init
 * registers for EventBus events, builds the fragment list, reads the stored user once, and wires
 * the adapter and the tab clicks. After that, the pager's page-change listener keeps exactly one
 * tab marked as selected. Tab clicks and page selection share one index scheme: the position in
 * mFragments. A posted "重新登录" string, while a user is stored, closes all activities, wipes the
 * stored user and reopens LoadingActivity.
 */
package com.sollabex.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sollabex.R;
import com.sollabex.adapter.FragmentIndexAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.fragment.GovernmentFragment;
import com.sollabex.fragment.GridTaskFragment;
import com.sollabex.fragment.HomeFragment;
import com.sollabex.fragment.MyFragment;
import com.sollabex.witget.MyViewPager;
import com.galtano.partybuild.fragment.PartyBuildHomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private FragmentIndexAdapter mFragmentIndexAdapter;//viewpager的适配器
    private List<Fragment> mFragments;
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> childList;
    private boolean incidentas_reportings;
    private UserLocalObj userLocalObj;

    @ViewInject(R.id.index_vp_fragment_list_top)
    private MyViewPager index_vp_fragment_list_top;
    @ViewInject(R.id.index_bottom_bar_home)
    private LinearLayout index_bottom_bar_home;
    @ViewInject(R.id.ll_government)
    private LinearLayout ll_government;
    @ViewInject(R.id.ll_grid_task)
    private LinearLayout ll_grid_task;
    @ViewInject(R.id.ll_party_building)
    private LinearLayout ll_party_building;
    @ViewInject(R.id.ll_my)
    private LinearLayout ll_my;

    /**
     * Snapshot of the stored user's isIncidentas_reportings flag, taken once in initData. It stays
     * false when no user is stored and is not refreshed while this activity lives.
     */
    private boolean incidentas_reportings1;

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; without that pairing the default bus would keep
        // delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        initData();
        initEvent();
    }

    private void initEvent() {
        // Each tab passes its own page index. These indices must match the order in which
        // fragments are added in initData and the cases in onPageSelected.
        index_bottom_bar_home.setOnClickListener(new TabOnClickListener(0));
        ll_government.setOnClickListener(new TabOnClickListener(1));
        ll_grid_task.setOnClickListener(new TabOnClickListener(2));
        ll_party_building.setOnClickListener(new TabOnClickListener(3));
        ll_my.setOnClickListener(new TabOnClickListener(4));


    }

    private void initData() {
        // List order defines the page index: 0 HomeFragment, 1 GovernmentFragment, 2
        // GridTaskFragment, 3 PartyBuildHomeFragment, 4 MyFragment.
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new HomeFragment());
        mFragments.add(new GovernmentFragment());
        mFragments.add(new GridTaskFragment());
        mFragments.add(new PartyBuildHomeFragment());
        mFragments.add(new MyFragment());


        // Cached here and later checked in TabOnClickListener. Null means no stored user, and then
        // the tab-1 restriction never applies.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            incidentas_reportings1 = ConstantParser.getUserLocalObj().isIncidentas_reportings();
        }
        initIndexFragmentAdapter();

    }

    private void initIndexFragmentAdapter() {

        mFragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), mFragments);
        index_vp_fragment_list_top.setAdapter(mFragmentIndexAdapter);

        // Page 0 is shown first, but onPageSelected does not fire for the initial page, so the
        // home tab is marked selected by hand.
        index_bottom_bar_home.setSelected(true);
        // With five pages, a limit of 4 covers every other page from any position, so no tab
        // fragment is torn down when switching between tabs.
        index_vp_fragment_list_top.setOffscreenPageLimit(4);

        index_vp_fragment_list_top.addOnPageChangeListener(new TabOnPageChangeListener());
    }


    /**
     * Switches the pager without animation. For a stored user whose flag is false, tab 1 instead
     * opens MyRandomlySnapActivity and the pager stays where it is. Example: that user tapping tab
     * 1 opens the activity, while tapping tab 3 shows page 3.
     */
    public class TabOnClickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (userLocalObj != null) {

                if (index == 1 && !incidentas_reportings1) {
                    startAty(MyRandomlySnapActivity.class);
                } else {
                    index_vp_fragment_list_top.setCurrentItem(index, false);
                }
            }else {//未登陆直接进入
                index_vp_fragment_list_top.setCurrentItem(index, false);
            }

        }

    }

    /**
     * 页卡切换监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Fires for both swipes and setCurrentItem calls from tab clicks, so the tab highlighting
         * is kept only here. An index outside 0–4 changes nothing.
         */
        @Override
        public void onPageSelected(int index) {
            switch (index) {
                case 0:
                    index_bottom_bar_home.setSelected(true);
                    ll_government.setSelected(false);
                    ll_grid_task.setSelected(false);
                    ll_party_building.setSelected(false);
                    ll_my.setSelected(false);

                    break;
                case 1:
                    index_bottom_bar_home.setSelected(false);
                    ll_government.setSelected(true);
                    ll_grid_task.setSelected(false);
                    ll_party_building.setSelected(false);
                    ll_my.setSelected(false);
                    break;
                case 2:
                    index_bottom_bar_home.setSelected(false);
                    ll_government.setSelected(false);
                    ll_grid_task.setSelected(true);
                    ll_party_building.setSelected(false);
                    ll_my.setSelected(false);
                    break;
                case 3:
                    index_bottom_bar_home.setSelected(false);
                    ll_government.setSelected(false);
                    ll_grid_task.setSelected(false);
                    ll_party_building.setSelected(true);
                    ll_my.setSelected(false);
                    break;
                case 4:
                    index_bottom_bar_home.setSelected(false);
                    ll_government.setSelected(false);
                    ll_grid_task.setSelected(false);
                    ll_party_building.setSelected(false);
                    ll_my.setSelected(true);
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy; this undoes the register call in init.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives every String posted on the default EventBus. Only the exact text "重新登录" acts, and
     * only while ConstantParser still returns a user.
     */
    @Subscribe
    public void receive(String str) {
        if (str.equals("重新登录")) {
            if (ConstantParser.getUserLocalObj() != null) {
                // Order is kept: all tracked activities are closed, every stored UserLocalObj row
                // is deleted, then LoadingActivity is started.
                ActivityTaskManeger.getInstance().closeAllActivity();//关闭所有activity
                LitePal.deleteAll(UserLocalObj.class);
                startAty(LoadingActivity.class);
            }

        }
    }

}
