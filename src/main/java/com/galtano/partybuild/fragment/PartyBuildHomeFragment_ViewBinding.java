/*
 * Connects PartyBuildHomeFragment's annotated fields to views in its layout and sends clicks on
 * nine views to its onClick method; unbind reverses both steps. The constructor looks up each view
 * in source and assigns it to the fragment's field, the binding's own field, or both. The binding
 * keeps every clickable view so unbind can detach its listener after the fragment's fields are
 * cleared. An instance supports one bind followed by one unbind, because unbind nulls target and
 * throws when called again.
 */
package com.galtano.partybuild.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollabex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyBuildHomeFragment_ViewBinding implements Unbinder {
  private PartyBuildHomeFragment target;

  /**
   * Holds every clickable view for unbind, including ones the fragment keeps no field for, such as
   * the group and cost entries.
   */
  private View tvPartyWorkOpenMoreView;
  private View llDisableCoverView;
  private View llPartyGroupView;
  private View llPartyCostView;
  private View llPartyRecordMyView;
  private View llFunPartyStudyCenterView;
  private View llFunPartyTwoStudyView;
  private View llFunPartyThreeMeetingView;
  private View llFunPartyModelView;

  public PartyBuildHomeFragment_ViewBinding(PartyBuildHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type. The description string goes into that message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_community_branch = Utils.findRequiredViewAsType(source, R.id.tv_community_branch, "field 'tv_community_branch'", TextView.class);
    // This view is both stored on the fragment and given a click listener, so it is kept here as
    // well.
    view = Utils.findRequiredView(source, R.id.tv_party_work_open_more, "field 'tv_party_work_open_more' and method 'onClick'");
    target.tv_party_work_open_more = view;
    tvPartyWorkOpenMoreView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. A
    // quick double tap therefore reaches onClick only once, so one activity opens instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain lookup with no cast, because the fragment field is typed View.
    target.ll_party_work_open = Utils.findRequiredView(source, R.id.ll_party_work_open, "field 'll_party_work_open'");
    view = Utils.findRequiredView(source, R.id.ll_disable_cover, "field 'll_disable_cover' and method 'onClick'");
    target.ll_disable_cover = view;
    llDisableCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Click only: the fragment has no field for this view, so the binding's field is the only
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_party_group, "method 'onClick'");
    llPartyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_cost, "method 'onClick'");
    llPartyCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_record_my, "method 'onClick'");
    llPartyRecordMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fun_party_study_center, "method 'onClick'");
    llFunPartyStudyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fun_party_two_study, "method 'onClick'");
    llFunPartyTwoStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fun_party_three_meeting, "method 'onClick'");
    llFunPartyThreeMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The model entry's listener leads to a network request in onClick, so the debounce also keeps
    // a double tap from sending two requests.
    view = Utils.findRequiredView(source, R.id.ll_fun_party_model, "method 'onClick'");
    llFunPartyModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartyBuildHomeFragment target = this.target;
    // A second unbind call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so they no longer point at views from the discarded
    // layout.
    target.mSmartRefreshLayout = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_community_branch = null;
    target.tv_party_work_open_more = null;
    target.ll_party_work_open = null;
    target.ll_disable_cover = null;
    target.recyclerView = null;

    // Each listener is detached before its field is cleared, so the views no longer hold a path
    // back to the fragment.
    tvPartyWorkOpenMoreView.setOnClickListener(null);
    tvPartyWorkOpenMoreView = null;
    llDisableCoverView.setOnClickListener(null);
    llDisableCoverView = null;
    llPartyGroupView.setOnClickListener(null);
    llPartyGroupView = null;
    llPartyCostView.setOnClickListener(null);
    llPartyCostView = null;
    llPartyRecordMyView.setOnClickListener(null);
    llPartyRecordMyView = null;
    llFunPartyStudyCenterView.setOnClickListener(null);
    llFunPartyStudyCenterView = null;
    llFunPartyTwoStudyView.setOnClickListener(null);
    llFunPartyTwoStudyView = null;
    llFunPartyThreeMeetingView.setOnClickListener(null);
    llFunPartyThreeMeetingView = null;
    llFunPartyModelView.setOnClickListener(null);
    llFunPartyModelView = null;
  }
}
