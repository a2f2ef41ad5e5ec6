/*
 * Provides typed access to the four id-bearing views of the list screen: an empty-state
 * LinearLayout, a ProgressBar, a RecyclerView and the SwipeRefreshLayout around it. The static
 * inflate overloads all reach inflateInternal with R.layout.activity_list, filling a missing
 * component from DataBindingUtil.getDefaultComponent(). bind attaches to a view already inflated
 * from that layout. The fields are final and set once by the protected constructor that subclasses
 * call.
 */
package com.sollabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.sollabex.R;

/**
 * Abstract binding for R.layout.activity_list: one final reference per view with an id.
 */
public abstract class ActivityListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  /**
   * Views come in alphabetical order of field name: llEmpty, loading, rv, srl. Each type differs,
   * so a subclass passing them out of order fails its cast there rather than mixing up fields.
   */
  protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty, ProgressBar loading, RecyclerView rv, SwipeRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.loading = loading;
    this.rv = rv;
    this.srl = srl;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated list layout is added to root; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, null, false, component);
  }

  public static ActivityListBinding bind(@NonNull View view) {
    // Wraps an existing view from activity_list instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_list.
    return (ActivityListBinding)bind(component, view, R.layout.activity_list);
  }
}
