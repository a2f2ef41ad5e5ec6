/*
 * Ties the activity_volunteer_detail layout, rooted in a NestedScrollView, to its 18 child views.
 * These are images, text fields, ItemInfoView rows and a RecyclerView. mapBindings scans the tree
 * once and fills a 19-slot array by id. The private constructor hands the slots to the superclass
 * in its alphabetical parameter order, then attaches the binding to the root and requests a
 * rebind. A single dirty bit held under this object's lock is the only state, and a rebind simply
 * clears it.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

/**
 * Concrete binding for R.layout.activity_volunteer_detail, a layout with no variables or expressions.
 */
public class ActivityVolunteerDetailBindingImpl extends ActivityVolunteerDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 18 in the order of these puts. Slot 0 is the root, so the array size
        // below is 19.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.sex, 3);
        sViewsWithIds.put(R.id.nation, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.identity, 6);
        sViewsWithIds.put(R.id.grid, 7);
        sViewsWithIds.put(R.id.used_name, 8);
        sViewsWithIds.put(R.id.party_member, 9);
        sViewsWithIds.put(R.id.marriage, 10);
        sViewsWithIds.put(R.id.religion, 11);
        sViewsWithIds.put(R.id.birth_place, 12);
        sViewsWithIds.put(R.id.education, 13);
        sViewsWithIds.put(R.id.work_place, 14);
        sViewsWithIds.put(R.id.live_place, 15);
        sViewsWithIds.put(R.id.join_time, 16);
        sViewsWithIds.put(R.id.status, 17);
        sViewsWithIds.put(R.id.rv, 18);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityVolunteerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot plus one. The private constructor reads up to bindings[18].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityVolunteerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ, so each argument picks its own slot. birthPlace
        // is slot 12, education 13, grid 7 and identity 6, while usedName is slot 8 and workPlace,
        // the last argument, is slot 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.sollabex.witget.ItemInfoView) bindings[12]
            , (com.sollabex.witget.ItemInfoView) bindings[13]
            , (com.sollabex.witget.ItemInfoView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.sollabex.witget.ItemInfoView) bindings[16]
            , (com.sollabex.witget.ItemInfoView) bindings[15]
            , (com.sollabex.witget.ItemInfoView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.sollabex.witget.ItemInfoView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.sollabex.witget.ItemInfoView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (com.sollabex.witget.ItemInfoView) bindings[17]
            , (com.sollabex.witget.ItemInfoView) bindings[8]
            , (com.sollabex.witget.ItemInfoView) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after all fields and the root tag are set, so the scheduled
        // rebind runs on a complete object.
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
            // Reads under the lock shared with invalidateAll and executeBindings. The flag starts
            // with every bit set and holds 1 after construction, so the method returns true until
            // the first rebind.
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
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written, because nothing is bound by expression. Clearing the flag under
            // the lock is what makes hasPendingBindings report false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
