/*
 * Binds the activity_location layout, whose root is a LinearLayout, to four child views: a MapView
 * and three TextViews. The public constructor has mapBindings walk the view tree once and fill a
 * five-slot array. The private constructor then casts those slots into the superclass fields and
 * marks the binding dirty. One dirty bit, guarded by this object's lock, records whether a rebind
 * is pending: invalidateAll sets it and executeBindings clears it. No view values are ever
 * written, because the layout declares no variables.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

/**
 * Concrete binding for R.layout.activity_location, a layout with no variables or expressions.
 */
public class ActivityLocationBindingImpl extends ActivityLocationBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root view, so these ids take slots 1 to 4, and the array size
        // passed below is 5.
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.navi, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so
        // address comes first from slot 3. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.baidu.mapapi.map.MapView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapping is done the root's layout tag is cleared, and setRootTag then stores this
        // binding on the root view. invalidateAll runs last, so the first rebind sees every field
        // assigned.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
