/*
 * Maps the inflated list layout into an ActivityListBinding and keeps a dirty flag for the rebind
 * cycle. mapBindings fills five slots: the FrameLayout root at 0, then srl, rv, loading and
 * ll_empty at 1 to 4. The private constructor passes these slots to the parent in reverse order to
 * match its alphabetical parameters, then tags the root and invalidates. invalidateAll sets
 * mDirtyFlags to 1 and schedules a rebind, and executeBindings sets it back to 0.
 */
package com.sollabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

/**
 * Concrete binding for R.layout.activity_list, a layout with no variables or expressions.
 */
public class ActivityListBindingImpl extends ActivityListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Entry order sets the slot numbers, so srl takes 1 and ll_empty takes 4; the array size 5
        // in the constructor must cover the highest.
        sViewsWithIds.put(R.id.srl, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.ll_empty, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llEmpty is the first parameter, so it receives bindings[4], the slot of R.id.ll_empty;
        // srl, last, receives bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so it can be found from that view afterwards.
        setRootTag(root);
        // Comes after every field is assigned, turning the all-ones initial flag into 1 and
        // requesting the first bind.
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
            // Non-zero from construction or any invalidateAll until executeBindings next clears
            // it.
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
            // Nothing is evaluated in this layout, so the bind consists only of clearing the flag
            // under the lock that invalidateAll also takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
