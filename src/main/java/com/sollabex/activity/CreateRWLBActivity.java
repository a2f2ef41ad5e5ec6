/*
 * Shows TemporaryFragment and PeriodFragment in a ViewPager, with two tab labels above it.
 * Clicking a label jumps the pager to its page. The page-change listener records currentIndex and
 * calls update to restyle the labels, so swiping and clicking reach the same styling through one
 * path.
 */
package com.sollabex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sollabex.R;
import com.sollabex.adapter.FragmentIndexAdapter03;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.fragment.PeriodFragment;
import com.sollabex.fragment.TemporaryFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_create_r_w_l_b)
public class CreateRWLBActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 返回
     */
    @ViewInject(R.id.fl_back_cangku)
    private FrameLayout fl_back_cangku;
    /**
     * 类型一
     */
    @ViewInject(R.id.tv_vaction_one)
    private TextView tv_vaction_one;
    /**
     * 类型二
     */
    @ViewInject(R.id.tv_vaction_two)
    private TextView tv_vaction_two;
    /**
     * 所有类型
     */
    @ViewInject(R.id.vp_vaction_all)
    private ViewPager vp_vaction_all;

    /**
     * The order of this list fixes the index that each label and each update case refers to: 0 is
     * TemporaryFragment, 1 is PeriodFragment.
     */
    private ArrayList<Fragment> fragments;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    private int currentIndex = 0;

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initEvent() {
        //事件绑定
        tv_vaction_one.setOnClickListener(new TabOnelickListener(0));
        tv_vaction_two.setOnClickListener(new TabOnelickListener(1));
    }

    /**
     * 初始化
     */
    private void initData() {
        fl_back_cangku.setOnClickListener(this);
        fragments = new ArrayList<>();
        TemporaryFragment temporaryFragment = new TemporaryFragment();
        PeriodFragment periodFragment = new PeriodFragment();
        fragments.add(temporaryFragment);
        fragments.add(periodFragment);
        initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {
        // Returns without an adapter if the pager was not injected or there are no pages, which
        // leaves the labels unstyled.
        if (vp_vaction_all == null) {
            return;
        }
        if (fragments == null || fragments.size() <= 0) {
            return;
        }
        mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
        vp_vaction_all.setAdapter(mFragmentIndexAdapter);
        tv_vaction_one.setSelected(true);
        //首先选择Tab
        vp_vaction_all.setCurrentItem(currentIndex);
        // A limit of 1 keeps the neighbour of the current page alive, so with two pages both
        // fragments stay created. update is called directly afterwards because the first page is
        // set before the listener exists and is never reported to it.
        vp_vaction_all.setOffscreenPageLimit(1);
        //页面监听
        vp_vaction_all.addOnPageChangeListener(new TabOnPageChangeListener());
        //更新ui
        update(currentIndex);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_cangku:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }

    /**
     * Only 0 and 1 are handled; any other index leaves the labels unchanged. The selected label
     * gets bt_white_two and the selected state, and the other gets bt_white_fow.
     */
    private void update(int currentIndex) {
        switch (currentIndex) {
            case 0:
                tv_vaction_one.setBackgroundResource(R.drawable.bt_white_two);
                tv_vaction_two.setBackgroundResource(R.drawable.bt_white_fow);
                tv_vaction_one.setSelected(true);
                tv_vaction_two.setSelected(false);
                break;
            case 1:
                tv_vaction_one.setBackgroundResource(R.drawable.bt_white_fow);
                tv_vaction_two.setBackgroundResource(R.drawable.bt_white_two);
                tv_vaction_one.setSelected(false);
                tv_vaction_two.setSelected(true);
                break;
        }
    }

    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // false switches pages without a smooth scroll; the page listener, not this click,
            // restyles the labels.
            vp_vaction_all.setCurrentItem(index, false);
        }
    }

    /**
     * 如果滑动了切换tab
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Only indices 0 and 1 update currentIndex, while update receives arg0 directly.
            switch (arg0) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;

            }
            update(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
