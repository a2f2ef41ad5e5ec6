/*
 * Connects the activity_population_detail layout, rooted in a NestedScrollView, to 23 child views.
 * These are text fields, two images, ItemInfoView rows, seven dividers and a VerticalTextView
 * inside a FrameLayout. mapBindings fills a 24-slot array by id, and the private constructor hands
 * those slots to the superclass in its own parameter order before marking the binding dirty. With
 * no variables or observable fields, a rebind only clears the dirty bit under this object's lock.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

/**
 * Concrete binding for R.layout.activity_population_detail, a layout with no variables or expressions.
 */
public class ActivityPopulationDetailBindingImpl extends ActivityPopulationDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put gives a view id its slot in the bindings array. Slots run from 1 to 23 without
        // gaps and slot 0 is the root, which is why the array size below is 24. Adding a view
        // means adding a put with the next slot, raising that size and extending the superclass
        // call.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.sex, 3);
        sViewsWithIds.put(R.id.nation, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.identity, 6);
        sViewsWithIds.put(R.id.fl_label, 7);
        sViewsWithIds.put(R.id.label, 8);
        sViewsWithIds.put(R.id.info_title, 9);
        sViewsWithIds.put(R.id.permanent, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.politic, 12);
        sViewsWithIds.put(R.id.divider2, 13);
        sViewsWithIds.put(R.id.grid, 14);
        sViewsWithIds.put(R.id.divider3, 15);
        sViewsWithIds.put(R.id.master, 16);
        sViewsWithIds.put(R.id.divider4, 17);
        sViewsWithIds.put(R.id.house, 18);
        sViewsWithIds.put(R.id.divider5, 19);
        sViewsWithIds.put(R.id.address, 20);
        sViewsWithIds.put(R.id.divider6, 21);
        sViewsWithIds.put(R.id.relation, 22);
        sViewsWithIds.put(R.id.divider7, 23);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityPopulationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the highest slot plus one. The private constructor reads up to bindings[23], so a
        // smaller size would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityPopulationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in the superclass parameter order, which does not match slot order. The
        // first argument, address, comes from slot 20, and avatar from slot 1. A cast that names
        // the wrong view type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.sollabex.witget.ItemInfoView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.widget.FrameLayout) bindings[7]
            , (com.sollabex.witget.ItemInfoView) bindings[14]
            , (com.sollabex.witget.ItemInfoView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.sollabex.witget.VerticalTextView) bindings[8]
            , (com.sollabex.witget.ItemInfoView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.sollabex.witget.ItemInfoView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.sollabex.witget.ItemInfoView) bindings[12]
            , (com.sollabex.witget.ItemInfoView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables that need bits of their own.
                // Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it, so a reader on another thread sees the current value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
