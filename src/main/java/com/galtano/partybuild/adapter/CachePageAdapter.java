/*
 * Keeps one page object per position: instantiateItem creates one only when the position has none
 * cached, then binds it on every call. destroyItem passes straight to the subclass, and cached
 * objects are never removed.
 */
package com.galtano.partybuild.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 按位置缓存已创建的页面对象，再次显示时重新绑定
 */
abstract class CachePageAdapter extends PagerAdapter {

    private SparseArray<Object> mScrapItems = new SparseArray<>();

    abstract Object createObject(ViewGroup container, int position);

    abstract void bindObject(ViewGroup container, Object object,
                             int position);

    abstract void destroy(ViewGroup container, int position, Object object);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // On a cache hit createObject is skipped, so bindObject must cope with an object it has
        // bound before.
        Object item = mScrapItems.get(position);
        if(item == null) {
            item = createObject(container, position);
            mScrapItems.put(position, item);
        }
        bindObject(container, item, position);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        destroy(container, position, object);
    }
}
