/*
 * Gives typed access to the five TextViews of the activity-history detail layout and the static
 * ways to get such a binding. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_active_history_detail, which
 * build the concrete subclass, so callers never construct one directly. The view fields are final
 * and set once in the constructor.
 */
package com.sollabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sollabex.R;

/**
 * Abstract binding for R.layout.activity_active_history_detail: one final reference per view with an id.
 */
public abstract class ActivityActiveHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView organizer;

  @NonNull
  public final TextView time;

  /**
   * The parameters follow the field order, and the subclass must pass the views in exactly that
   * order, or each field would point at another TextView.
   */
  protected ActivityActiveHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, TextView introduce, TextView name, TextView organizer, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.introduce = introduce;
    this.name = name;
    this.organizer = organizer;
    this.time = time;
  }

  @NonNull
  public static ActivityActiveHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component set through DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActiveHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_active_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActiveHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root is returned unattached and the caller adds
    // it.
    return ViewDataBinding.<ActivityActiveHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_active_history_detail, null, false, component);
  }

  public static ActivityActiveHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiveHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout; the cast assumes bind returns this type for that
    // layout id.
    return (ActivityActiveHistoryDetailBinding)bind(component, view, R.layout.activity_active_history_detail);
  }
}
