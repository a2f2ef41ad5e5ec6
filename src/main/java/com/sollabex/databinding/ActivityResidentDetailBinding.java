/*
 * Declares typed references to the views of activity_resident_detail, five ItemInfoView rows and a
 * RecyclerView, plus the static entry points that produce a binding for that layout. The inflate
 * overloads pass the layout id to ViewDataBinding.inflateInternal, and the forms without a
 * component supply DataBindingUtil's default one. bind wraps a view tree that has already been
 * inflated from the layout. A subclass assigns the fields once, through the protected constructor.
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
import com.sollabex.witget.ItemInfoView;

/**
 * Abstract binding for R.layout.activity_resident_detail: one final reference per view with an id.
 */
public abstract class ActivityResidentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ItemInfoView house;

  @NonNull
  public final ItemInfoView identity;

  @NonNull
  public final ItemInfoView master;

  @NonNull
  public final ItemInfoView number;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ItemInfoView type;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it goes straight
   * to ViewDataBinding. The views arrive in this alphabetical parameter order, whatever array
   * slots they came from.
   */
  protected ActivityResidentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemInfoView house, ItemInfoView identity, ItemInfoView master, ItemInfoView number, RecyclerView rv, ItemInfoView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.house = house;
    this.identity = identity;
    this.master = master;
    this.number = number;
    this.rv = rv;
    this.type = type;
  }

  @NonNull
  public static ActivityResidentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, which keeps
    // callers off the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityResidentDetailBinding>inflateInternal(inflater, R.layout.activity_resident_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResidentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityResidentDetailBinding>inflateInternal(inflater, R.layout.activity_resident_detail, null, false, component);
  }

  public static ActivityResidentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResidentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind does not inflate anything; it expects the root of an existing activity_resident_detail
    // tree and casts the result of ViewDataBinding.bind to this type.
    return (ActivityResidentDetailBinding)bind(component, view, R.layout.activity_resident_detail);
  }
}
