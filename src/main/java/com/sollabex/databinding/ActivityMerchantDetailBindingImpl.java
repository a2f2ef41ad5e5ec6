/*
 * Concrete binding for the merchant detail layout that finds each view with an id and hands it to
 * the abstract parent. A static table maps view ids to slots in an array. The public constructor
 * has mapBindings walk the view tree and fill that array, and the private constructor casts each
 * slot into the parent's fields. The layout has no variables or observed fields, so the dirty-flag
 * cycle only records that a rebind is due and clears it when executeBindings runs.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

public class ActivityMerchantDetailBindingImpl extends ActivityMerchantDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts are bound, so mapBindings receives null for includes.
        sIncludes = null;
        // Slot 0 is left for the root view, so the numbering of id views starts at 1 and follows
        // their order in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.item_detail_container, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.type, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.info_title, 9);
        sViewsWithIds.put(R.id.master_name, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.identity_type, 12);
        sViewsWithIds.put(R.id.divider2, 13);
        sViewsWithIds.put(R.id.identity, 14);
        sViewsWithIds.put(R.id.divider3, 15);
        sViewsWithIds.put(R.id.phone, 16);
        sViewsWithIds.put(R.id.divider4, 17);
        sViewsWithIds.put(R.id.title_scope, 18);
        sViewsWithIds.put(R.id.scope, 19);
        sViewsWithIds.put(R.id.title_grid, 20);
        sViewsWithIds.put(R.id.house, 21);
    }
    /**
     * The root of the layout, kept separately because the parent has no field for it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ActivityMerchantDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: 21 id views in slots 1 to 21, plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast index must equal the slot given to that view's id in sViewsWithIds; for
        // example R.id.address maps to 8, so address is bindings[8]. A mismatch fails with
        // ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (com.sollabex.witget.ItemInfoView) bindings[14]
            , (com.sollabex.witget.ItemInfoView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.sollabex.witget.ItemInfoView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.sollabex.witget.ItemInfoView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 always holds the root, which mapBindings puts there before any id view.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the marker tag that mapping read from the root, so the tag is not left behind on
        // the view.
        this.coordinatorLayout.setTag(null);
        // Stores this binding on the root, so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit, whatever state came before; with no variables there is nothing
                // finer to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a flag that is being cleared is not
            // seen half-way.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variable fields, any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so running the bindings only clears the dirty state and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
