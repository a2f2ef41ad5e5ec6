/*
 * Connects PartyHuodongActivity's three view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. The two-argument
 * form searches any given root.
 */
package com.galtano.partybuild.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollabex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyHuodongActivity_ViewBinding implements Unbinder {
    private PartyHuodongActivity target;

    public PartyHuodongActivity_ViewBinding(PartyHuodongActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartyHuodongActivity_ViewBinding(PartyHuodongActivity target, View source) {
        this.target = target;

        // The back button is kept as a plain View, so no type check is done. The other two lookups
        // also check the class.
        target.mIvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PartyHuodongActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
