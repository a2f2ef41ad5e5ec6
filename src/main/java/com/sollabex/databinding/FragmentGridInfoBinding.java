/*
 * Declares the one bound view of fragment_grid_info, a RecyclerView, along with the static inflate
 * and bind entry points for that layout. Every inflate form reaches
 * ViewDataBinding.inflateInternal with this layout id. The forms without a component use
 * DataBindingUtil's default one, and bind wraps a tree that was already inflated.
 */
package com.sollabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.sollabex.R;

/**
 * Abstract binding for R.layout.fragment_grid_info: one final reference per view with an id.
 */
public abstract class FragmentGridInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTab;

  /**
   * The subclass supplies the RecyclerView and its observable-field count, and the count is passed
   * on to ViewDataBinding unchanged.
   */
  protected FragmentGridInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTab = rvTab;
  }

  @NonNull
  public static FragmentGridInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGridInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters. With false, root may be null.
    return ViewDataBinding.<FragmentGridInfoBinding>inflateInternal(inflater, R.layout.fragment_grid_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGridInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGridInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentGridInfoBinding>inflateInternal(inflater, R.layout.fragment_grid_info, null, false, component);
  }

  public static FragmentGridInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGridInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_grid_info tree. The result of ViewDataBinding.bind
    // is cast to this type.
    return (FragmentGridInfoBinding)bind(component, view, R.layout.fragment_grid_info);
  }
}
