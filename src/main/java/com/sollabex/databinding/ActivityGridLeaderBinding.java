/*
 * Holds typed references to the twelve id-bearing views of the grid leader screen and provides the
 * static entry points that create this binding. Each inflate variant either supplies
 * DataBindingUtil.getDefaultComponent() or passes the caller's component into inflateInternal with
 * R.layout.activity_grid_leader. The bind variants attach to a view already inflated from that
 * layout. The protected constructor is for subclasses that have already located the views, such as
 * ActivityGridLeaderBindingImpl.
 */
package com.sollabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sollabex.R;
import com.sollabex.witget.ItemInfoView;

/**
 * Abstract binding for R.layout.activity_grid_leader: one final reference per view with an id.
 */
public abstract class ActivityGridLeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ItemInfoView birthday;

  @NonNull
  public final ItemInfoView communityName;

  @NonNull
  public final ItemInfoView grid;

  @NonNull
  public final ItemInfoView identity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ItemInfoView politic;

  @NonNull
  public final ItemInfoView post;

  @NonNull
  public final TextView responsibilities;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final ItemInfoView streetName;

  /**
   * Parameters run in alphabetical order of field name, avatar through streetName. A subclass that
   * passes two views of the same type in each other's places, such as the ImageViews avatar and
   * sex, compiles and runs with those fields swapped. _localFieldCount goes to the base class
   * unchanged.
   */
  protected ActivityGridLeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ItemInfoView birthday, ItemInfoView communityName, ItemInfoView grid, ItemInfoView identity, TextView name, TextView phone, ItemInfoView politic, ItemInfoView post, TextView responsibilities, ImageView sex, ItemInfoView streetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.birthday = birthday;
    this.communityName = communityName;
    this.grid = grid;
    this.identity = identity;
    this.name = name;
    this.phone = phone;
    this.politic = politic;
    this.post = post;
    this.responsibilities = responsibilities;
    this.sex = sex;
    this.streetName = streetName;
  }

  @NonNull
  public static ActivityGridLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the returned binding's root
    // is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGridLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGridLeaderBinding>inflateInternal(inflater, R.layout.activity_grid_leader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGridLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so adding the returned root view to a container
    // is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGridLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGridLeaderBinding>inflateInternal(inflater, R.layout.activity_grid_leader, null, false, component);
  }

  public static ActivityGridLeaderBinding bind(@NonNull View view) {
    // Reuses a view already inflated from activity_grid_leader instead of building a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGridLeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The narrowing cast holds only when view came from activity_grid_leader; the library's bind
    // itself returns a plain ViewDataBinding.
    return (ActivityGridLeaderBinding)bind(component, view, R.layout.activity_grid_leader);
  }
}
