/*
 * Turns an inflated grid leader tree into an ActivityGridLeaderBinding and runs a bind cycle that
 * only tracks a dirty flag. mapBindings fills a 13-slot array from sViewsWithIds, with the
 * NestedScrollView root in slot 0. The private constructor reorders the slots into the parent's
 * alphabetical parameter list and then marks the binding dirty. Later calls move mDirtyFlags
 * between 1, set by invalidateAll, and 0, set by executeBindings.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

/**
 * Concrete binding for R.layout.activity_grid_leader, a layout with no variables or expressions.
 */
public class ActivityGridLeaderBindingImpl extends ActivityGridLeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot written beside it. For example, R.id.community_name maps to slot
        // 9, which the constructor passes as the communityName argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.sex, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.responsibilities, 5);
        sViewsWithIds.put(R.id.politic, 6);
        sViewsWithIds.put(R.id.birthday, 7);
        sViewsWithIds.put(R.id.identity, 8);
        sViewsWithIds.put(R.id.community_name, 9);
        sViewsWithIds.put(R.id.street_name, 10);
        sViewsWithIds.put(R.id.post, 11);
        sViewsWithIds.put(R.id.grid, 12);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityGridLeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root in slot 0 and the twelve ids above in slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGridLeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // birthday is the second parameter and takes bindings[7], the slot of R.id.birthday; grid,
        // fourth, takes bindings[12].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.sollabex.witget.ItemInfoView) bindings[7]
            , (com.sollabex.witget.ItemInfoView) bindings[9]
            , (com.sollabex.witget.ItemInfoView) bindings[12]
            , (com.sollabex.witget.ItemInfoView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.sollabex.witget.ItemInfoView) bindings[6]
            , (com.sollabex.witget.ItemInfoView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.sollabex.witget.ItemInfoView) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come last so every field is in place before the first rebind is requested.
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
        // True from construction or any invalidateAll until executeBindings next runs; reading
        // under the lock matches the locked writes in those two methods.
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
        // No observable fields were registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the entire bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
