/*
 * Builds the house detail binding from an inflated tree and keeps its trivial rebind state.
 * mapBindings fills 16 slots: the NestedScrollView root in slot 0 and the fifteen ids from
 * sViewsWithIds in slots 1 to 15. The private constructor feeds those slots to
 * ActivityHouseDetailBinding in its alphabetical parameter order, tags the root and calls
 * invalidateAll. From then on invalidateAll sets mDirtyFlags to 1 and schedules a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports which of the two holds.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

/**
 * Concrete binding for R.layout.activity_house_detail, a layout with no variables or expressions.
 */
public class ActivityHouseDetailBindingImpl extends ActivityHouseDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in entry order from 1; R.id.identity gets slot 14 and R.id.rv gets
        // 15, the highest slot the array of 16 allows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.grid, 3);
        sViewsWithIds.put(R.id.house_number, 4);
        sViewsWithIds.put(R.id.floor, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.area, 7);
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.property_right, 9);
        sViewsWithIds.put(R.id.settle, 10);
        sViewsWithIds.put(R.id.number, 11);
        sViewsWithIds.put(R.id.type, 12);
        sViewsWithIds.put(R.id.master, 13);
        sViewsWithIds.put(R.id.identity, 14);
        sViewsWithIds.put(R.id.rv, 15);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityHouseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus fifteen ids; growing the table without raising this count leaves no
        // slot for the new view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHouseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // identity is the sixth parameter and receives bindings[14], the slot of R.id.identity;
        // name, ninth, receives bindings[1].
        super(bindingComponent, root, 0
            , (com.sollabex.witget.ItemInfoView) bindings[6]
            , (com.sollabex.witget.ItemInfoView) bindings[7]
            , (com.sollabex.witget.ItemInfoView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.sollabex.witget.ItemInfoView) bindings[4]
            , (com.sollabex.witget.ItemInfoView) bindings[14]
            , (com.sollabex.witget.ItemInfoView) bindings[8]
            , (com.sollabex.witget.ItemInfoView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (com.sollabex.witget.ItemInfoView) bindings[11]
            , (com.sollabex.witget.ItemInfoView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.sollabex.witget.ItemInfoView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (com.sollabex.witget.ItemInfoView) bindings[12]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 1 and requests the first bind
        // once the fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling rather than binding here lets several invalidations before the next frame end
        // in one executeBindings call.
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
        // The local field count passed to the parent is 0, so nothing is observed and this never
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Done under the same lock as invalidateAll, so an invalidate racing with this clear
            // is either absorbed by it or survives for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
