/*
 * Keeps the caller's list by reference, not by copy, so later changes to it show once the pager is
 * told its data changed.
 */
package com.sollabex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Main screen pager adapter: one page per tab fragment, in list order. FragmentPagerAdapter keeps
 * every page's fragment and reports the shown page through setUserVisibleHint, which the tabs
 * load on.
 */
public class FragmentIndexAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public FragmentIndexAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for a page in that case.
        return mFragments == null ? 0 : mFragments.size();
    }
}
