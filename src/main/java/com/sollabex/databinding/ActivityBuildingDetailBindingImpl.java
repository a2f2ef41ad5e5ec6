/*
 * Builds the building detail binding from an inflated view tree and runs a trivial bind cycle for
 * it. mapBindings fills a 19-slot array: slot 0 is the CoordinatorLayout root, and slots 1 to 18
 * hold the views whose ids appear in sViewsWithIds. The private constructor passes those slots to
 * ActivityBuildingDetailBinding in the parent's parameter order, then tags the root and marks
 * everything dirty. Because no variables or observed fields exist, invalidateAll, executeBindings
 * and hasPendingBindings only set, clear and test mDirtyFlags.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

/**
 * Concrete binding for R.layout.activity_building_detail, a layout with no variables or expressions.
 */
public class ActivityBuildingDetailBindingImpl extends ActivityBuildingDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the entries here and start at 1, because slot 0 holds
        // the root. A new view id needs an entry with the next number and a matching rise in the
        // 19 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.item_detail_container, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.square, 7);
        sViewsWithIds.put(R.id.type, 8);
        sViewsWithIds.put(R.id.grid, 9);
        sViewsWithIds.put(R.id.area, 10);
        sViewsWithIds.put(R.id.unit, 11);
        sViewsWithIds.put(R.id.floor, 12);
        sViewsWithIds.put(R.id.master, 13);
        sViewsWithIds.put(R.id.address, 14);
        sViewsWithIds.put(R.id.area_name, 15);
        sViewsWithIds.put(R.id.estates_type, 16);
        sViewsWithIds.put(R.id.introduce, 17);
        sViewsWithIds.put(R.id.rv, 18);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityBuildingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one root slot plus the 18 ids above; a smaller size would leave no room for slot
        // 18, the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityBuildingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. address is
        // first, so it receives bindings[14], the slot given to R.id.address; appBar comes next
        // with bindings[1].
        super(bindingComponent, root, 0
            , (com.sollabex.witget.ItemInfoView) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.sollabex.witget.ItemInfoView) bindings[10]
            , (com.sollabex.witget.ItemInfoView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (com.sollabex.witget.ItemInfoView) bindings[16]
            , (com.sollabex.witget.ItemInfoView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.sollabex.witget.ItemInfoView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.sollabex.witget.ItemInfoView) bindings[11]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to the root view, so a later lookup of the binding from
        // that view finds this instance.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing it with 1
        // and asking for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations before the next frame lead to a single bind.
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
        // The parent was given a local field count of 0, so no observable field is ever registered
        // and there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll means a concurrent invalidate either
            // lands before the clear and is absorbed by it, or after it and leaves the flag set
            // for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
