/*
 * Supplies ViewPager fragments from a list of PageItem objects, each giving a fragment class name,
 * arguments and a title. getItem builds a fresh fragment by reflection. instantiateItem records
 * the fragment at its position through a WeakReference, so getPage can return it later without
 * keeping it alive. destroyItem removes that record. Only the current page reaches the resumed
 * state, because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sollabex.bean.PageItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final List<PageItem> mPages = new ArrayList<>();
    /**
     * Position to fragment map; weak references let destroyed fragments be garbage-collected even
     * if an entry were left behind.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;
    private Context mContext;


    public FragmentPagerItemAdapter(Context context, FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        holder = new SparseArrayCompat<>();
    }

    /**
     * The list is replaced, and null or empty input leaves zero pages. It does not call
     * notifyDataSetChanged itself.
     */
    public void setPages(List<PageItem> items) {
        mPages.clear();
        if (items != null && !items.isEmpty()) {
            mPages.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public Fragment getItem(int position) {
        PageItem pagerItem = getPagerItem(position);
        return Fragment.instantiate(mContext,pagerItem.getFragmentClass(),pagerItem.getArgs());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager already holds instead of calling
        // getItem, so recording the fragment here covers both new and restored ones.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) fragment));
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        holder.remove(position);

        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /**
     * Returns null if the position was never instantiated, has been destroyed, or its fragment was
     * collected.
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> referent = holder.get(position);
        return (referent != null ? referent.get() : null);
    }


    protected PageItem getPagerItem(int position) {
        return mPages.get(position);
    }
}
