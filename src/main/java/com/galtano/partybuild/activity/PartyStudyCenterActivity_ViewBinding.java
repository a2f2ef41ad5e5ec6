/*
 * Connects PartyStudyCenterActivity's back button, list and refresh layout to views found by id,
 * checking each view's class, and clears them on unbind. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.galtano.partybuild.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollabex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyStudyCenterActivity_ViewBinding implements Unbinder {
    private PartyStudyCenterActivity target;

    public PartyStudyCenterActivity_ViewBinding(PartyStudyCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartyStudyCenterActivity_ViewBinding(PartyStudyCenterActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup fail, naming the field in the
        // message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PartyStudyCenterActivity target = this.target;
        // unbind may run only once. The second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
