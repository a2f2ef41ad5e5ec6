/*
 * Serves pages straight from the given ArrayList by index. The reference is kept, not copied, so
 * the caller's list order decides page order.
 */
package com.sollabex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter of the task tab, the new-task screen and the task help screen: one page per
 * fragment, in list order, shown page reported through setUserVisibleHint (the pages load on it).
 */
public class FragmentIndexAdapter03 extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public FragmentIndexAdapter03(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means zero pages, so getItem is not reached in that case.
        return fragments == null ? 0 : fragments.size();
    }
}
