/*
 * Links the activity_resident_detail layout, rooted in a NestedScrollView, to its five
 * ItemInfoView rows and its RecyclerView. mapBindings fills a seven-slot array by id, and the
 * private constructor forwards the slots in the superclass parameter order. It then stores the
 * binding on the root view and schedules a first rebind. Because nothing is bound by expression,
 * executeBindings only resets the dirty flag under this object's lock.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

/**
 * Concrete binding for R.layout.activity_resident_detail, a layout with no variables or expressions.
 */
public class ActivityResidentDetailBindingImpl extends ActivityResidentDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 go to the ids in the order listed, and slot 0 is the root, which gives the
        // array size of 7 below.
        sViewsWithIds.put(R.id.number, 1);
        sViewsWithIds.put(R.id.type, 2);
        sViewsWithIds.put(R.id.master, 3);
        sViewsWithIds.put(R.id.identity, 4);
        sViewsWithIds.put(R.id.house, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityResidentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityResidentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects house, identity, master, number, rv and type in that order, so
        // the slots are read as 5, 4, 3, 1, 6, 2. Changing either the ids or the parameters means
        // reordering this call to match.
        super(bindingComponent, root, 0
            , (com.sollabex.witget.ItemInfoView) bindings[5]
            , (com.sollabex.witget.ItemInfoView) bindings[4]
            , (com.sollabex.witget.ItemInfoView) bindings[3]
            , (com.sollabex.witget.ItemInfoView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.sollabex.witget.ItemInfoView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after the fields and the root tag are in place, so the rebind it requests
        // never finds a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks ViewDataBinding to run executeBindings later instead of calling it
        // here. The flag is set first, so that pass sees pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored and true is returned for any variableId, because the layout
        // declares no variables to store.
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
