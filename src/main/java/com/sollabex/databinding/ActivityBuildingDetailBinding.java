/*
 * Exposes every id-bearing view of the building detail screen as a public final field and offers
 * static ways to create or attach the binding. All inflate overloads end in inflateInternal with
 * R.layout.activity_building_detail, which inflates the layout and hands back its binding. bind
 * narrows whatever the library's bind returns for an existing view. The overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent(), so callers can use those and
 * leave the deprecated component forms alone. Every field is assigned once in the constructor and
 * cannot change afterwards.
 */
package com.sollabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sollabex.R;
import com.sollabex.witget.ItemInfoView;

/**
 * Abstract binding for R.layout.activity_building_detail: one final reference per view with an id.
 */
public abstract class ActivityBuildingDetailBinding extends ViewDataBinding {
  /**
   * Several fields, such as this one, are ItemInfoView rows; the rest are platform, AppCompat,
   * Material or RecyclerView widgets. Each field name is its layout id in camel case, for example
   * item_detail_container becomes itemDetailContainer.
   */
  @NonNull
  public final ItemInfoView address;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ItemInfoView area;

  @NonNull
  public final ItemInfoView areaName;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ItemInfoView estatesType;

  @NonNull
  public final ItemInfoView floor;

  @NonNull
  public final TextView grid;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final NestedScrollView itemDetailContainer;

  @NonNull
  public final ItemInfoView master;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView square;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView type;

  @NonNull
  public final ItemInfoView unit;

  /**
   * Views arrive in alphabetical order of field name, and each is copied into the matching final
   * field. A subclass must pass its mapped slots in exactly this order. A misplaced slot either
   * fails its cast there or, when the types match as with two ItemInfoView rows, silently lands in
   * the wrong field. _localFieldCount sizes the base class's table of observed fields;
   * ActivityBuildingDetailBindingImpl passes 0.
   */
  protected ActivityBuildingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemInfoView address, AppBarLayout appBar, ItemInfoView area, ItemInfoView areaName, ImageView avatar, ItemInfoView estatesType, ItemInfoView floor, TextView grid, TextView introduce, NestedScrollView itemDetailContainer, ItemInfoView master, TextView name, RecyclerView rv, TextView square, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView type, ItemInfoView unit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.appBar = appBar;
    this.area = area;
    this.areaName = areaName;
    this.avatar = avatar;
    this.estatesType = estatesType;
    this.floor = floor;
    this.grid = grid;
    this.introduce = introduce;
    this.itemDetailContainer = itemDetailContainer;
    this.master = master;
    this.name = name;
    this.rv = rv;
    this.square = square;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.type = type;
    this.unit = unit;
  }

  @NonNull
  public static ActivityBuildingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params when attachToRoot is false; when it is true the inflated
    // tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuildingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBuildingDetailBinding>inflateInternal(inflater, R.layout.activity_building_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuildingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes have nothing to apply to and
    // the caller sets layout params when adding the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuildingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBuildingDetailBinding>inflateInternal(inflater, R.layout.activity_building_detail, null, false, component);
  }

  public static ActivityBuildingDetailBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_building_detail instead of inflating a new
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuildingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a plain ViewDataBinding, so this cast holds only when view was
    // inflated from this layout.
    return (ActivityBuildingDetailBinding)bind(component, view, R.layout.activity_building_detail);
  }
}
