/*
 * Connects PartyThreeMeetingFragment's two view fields to views in its inflated layout and clears
 * them again. The constructor does the lookup, and unbind reverses it exactly once.
 */
package com.galtano.partybuild.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollabex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyThreeMeetingFragment_ViewBinding implements Unbinder {
  private PartyThreeMeetingFragment target;

  public PartyThreeMeetingFragment_ViewBinding(PartyThreeMeetingFragment target, View source) {
    this.target = target;

    // Each lookup is "required": the view with this id must exist in the layout and have the given
    // type, or binding fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PartyThreeMeetingFragment target = this.target;
    // Clearing target makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
