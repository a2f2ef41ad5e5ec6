/*
 * Concrete binding for the organization detail layout that locates each id view and passes it to
 * the abstract parent. A static table assigns every view id a slot. mapBindings fills an array of
 * 30 slots from the view tree, and the private constructor casts those slots into the parent's
 * fields. The layout has no variables or observed fields, so the dirty flag only records that a
 * rebind is pending until executeBindings clears it.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

public class ActivityOrganizationDetailBindingImpl extends ActivityOrganizationDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so mapBindings gets null for includes.
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root, and they follow the order of the views
        // in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.item_detail_container, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.type, 7);
        sViewsWithIds.put(R.id.grid, 8);
        sViewsWithIds.put(R.id.info_title, 9);
        sViewsWithIds.put(R.id.number, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.legal, 12);
        sViewsWithIds.put(R.id.divider2, 13);
        sViewsWithIds.put(R.id.legal_identity, 14);
        sViewsWithIds.put(R.id.divider3, 15);
        sViewsWithIds.put(R.id.legal_phone, 16);
        sViewsWithIds.put(R.id.divider4, 17);
        sViewsWithIds.put(R.id.address, 18);
        sViewsWithIds.put(R.id.divider5, 19);
        sViewsWithIds.put(R.id.title_master, 20);
        sViewsWithIds.put(R.id.master_name, 21);
        sViewsWithIds.put(R.id.divider6, 22);
        sViewsWithIds.put(R.id.master_phone, 23);
        sViewsWithIds.put(R.id.divider7, 24);
        sViewsWithIds.put(R.id.title_security, 25);
        sViewsWithIds.put(R.id.security_master_name, 26);
        sViewsWithIds.put(R.id.divider8, 27);
        sViewsWithIds.put(R.id.security_master_phone, 28);
        sViewsWithIds.put(R.id.divider9, 29);
    }
    /**
     * The root of the layout, held here because the parent class has no field for it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ActivityOrganizationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root at 0 plus 29 id views at 1 to 29. Adding an id view needs a new table
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityOrganizationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its id's slot in the table; for example R.id.address is 18, so the
        // first argument, address, is bindings[18], and the nine dividers take 11, 13, 15, 17, 19,
        // 22, 24, 27 and 29.
        super(bindingComponent, root, 0
            , (com.sollabex.witget.ItemInfoView) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.sollabex.witget.ItemInfoView) bindings[12]
            , (com.sollabex.witget.ItemInfoView) bindings[14]
            , (com.sollabex.witget.ItemInfoView) bindings[16]
            , (com.sollabex.witget.ItemInfoView) bindings[21]
            , (com.sollabex.witget.ItemInfoView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (com.sollabex.witget.ItemInfoView) bindings[10]
            , (com.sollabex.witget.ItemInfoView) bindings[26]
            , (com.sollabex.witget.ItemInfoView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings always puts the root at slot 0.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the marker tag that mapping read from the root so it does not stay on the view.
        this.coordinatorLayout.setTag(null);
        // Records this binding on the root, so binding that view again returns this instance.
        setRootTag(root);
        // Forces one rebind pass after construction, leaving hasPendingBindings true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to say that a rebind is due, because nothing smaller than
                // the whole binding is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read shares the lock used by invalidateAll and executeBindings, so it sees a
            // whole value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so every id is reported as set and the object passed in is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are written; the pass just clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
