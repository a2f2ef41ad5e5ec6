/*
 * Holds the caller's fragment list by reference and answers position lookups from it. It adds no
 * caching beyond what FragmentPagerAdapter does.
 */
package com.sollabex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments, one page each in list order; the tab titles come
 * from the tab strip the pager is handed to.
 */
public class NewsFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> mFragments;

    public NewsFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing on size().
        return mFragments == null ? 0 : mFragments.size();
    }
}
