/*
 * Hosts ViewPager pages as fragments, batching every add, attach, detach and lifecycle cap into
 * one FragmentTransaction. The transaction opens lazily in whichever callback needs it and is
 * committed synchronously in finishUpdate. Fragments are tagged by container id and position, so
 * one already in the FragmentManager is reused, and getItem supplies new ones. The primary page is
 * capped at RESUMED with its menu shown, and other bound pages are capped at STARTED with menus
 * hidden.
 */
package com.galtano.partybuild.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

public abstract class MyFragmentPageAdapter extends CachePageAdapter {

    private FragmentManager fm;
    /**
     * Compared by reference, so re-selecting the same page changes nothing.
     */
    private Fragment mCurrentPrimaryItem = null;
    /**
     * Null means nothing is pending; finishUpdate clears it after committing.
     */
    private FragmentTransaction mFragmentTranslation = null;

    public abstract Fragment getItem(int position);

    public MyFragmentPageAdapter(FragmentManager fm){
        this.fm = fm;
    }

    @Override
    Object createObject(ViewGroup container, int position) {
        final String name = makeFragmentName(container .getId(),position);
        if(mFragmentTranslation == null) mFragmentTranslation =fm.beginTransaction();
        // A fragment already registered under this tag is returned as is, and getItem runs only
        // when none exists.
        Fragment fragment = fm.findFragmentByTag(name);
        if (fragment != null) return fragment;
        else return getItem(position);
    }

    @Override
    void bindObject(ViewGroup container, Object object, int position) {
        final String name = makeFragmentName(container.getId(), position);
        if (mFragmentTranslation == null) mFragmentTranslation = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(name);
        // A registered fragment is reattached, and a view with zero width is asked to lay out
        // again.
        if (fragment != null) {
            mFragmentTranslation.attach(fragment);
            if (fragment.getView() != null) {
                final int width = fragment.getView().getWidth();
                if(width == 0) {
                    fragment.getView().requestLayout();
                }
            }
        } else {
            fragment =(Fragment) object;
            mFragmentTranslation.add(container.getId(),fragment,name);
        }
        if (mCurrentPrimaryItem != fragment) {
            fragment.setMenuVisibility(false);
            mFragmentTranslation.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
    }

    @Override
    void destroy(ViewGroup container, int position, Object object) {
        if (mFragmentTranslation == null) mFragmentTranslation = fm.beginTransaction();
        Fragment fragment = (Fragment) object;
        mFragmentTranslation.detach(fragment);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((Fragment) object).getView();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every tag and is the add() target, so a pager without an id
        // is rejected.
        if (container .getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mFragmentTranslation != null) {
            // Runs the batched operations now, even after state has been saved, then clears the
            // field so the next callback opens a new transaction.
            mFragmentTranslation.commitNowAllowingStateLoss();
            mFragmentTranslation = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (mFragmentTranslation == null) {
            mFragmentTranslation = fm.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mFragmentTranslation.setMaxLifecycle(mCurrentPrimaryItem,Lifecycle.State.STARTED);
            }
            fragment.setMenuVisibility(true);
            mFragmentTranslation.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            mCurrentPrimaryItem = fragment;
        }
    }

    public String makeFragmentName (int viewId, int index) {
        // For example, container id 100 and position 2 give "MyFragmentPagerAdapter:100:2".
        return "MyFragmentPagerAdapter:" + viewId + ":" + index;
    }
}
