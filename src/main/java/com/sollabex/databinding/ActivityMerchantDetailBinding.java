/*
 * Binds the merchant detail screen layout to typed view references, so code can reach its views
 * without looking each one up by id. The static inflate methods inflate
 * R.layout.activity_merchant_detail, and the bind methods attach to a view that is already
 * inflated. Both routes go through ViewDataBinding, which builds the concrete subclass and passes
 * the located views up to this constructor. Each view becomes a public final field, so a binding
 * keeps the same views for its whole life.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sollabex.R;
import com.sollabex.witget.ItemInfoView;

public abstract class ActivityMerchantDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView house;

  /**
   * Typed as the project's ItemInfoView, unlike the plain TextView rows such as address, so
   * callers fill it through that widget's own methods.
   */
  @NonNull
  public final ItemInfoView identity;

  @NonNull
  public final ItemInfoView identityType;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final NestedScrollView itemDetailContainer;

  @NonNull
  public final ItemInfoView masterName;

  @NonNull
  public final TextView name;

  @NonNull
  public final ItemInfoView phone;

  @NonNull
  public final TextView scope;

  @NonNull
  public final TextView titleGrid;

  @NonNull
  public final TextView titleScope;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView type;

  /**
   * Parameters arrive in field-name order, not layout order, and each one is stored unchanged into
   * the field of the same name.
   */
  protected ActivityMerchantDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, AppBarLayout appBar, ImageView avatar, View divider1, View divider2,
      View divider3, View divider4, TextView house, ItemInfoView identity,
      ItemInfoView identityType, TextView infoTitle, NestedScrollView itemDetailContainer,
      ItemInfoView masterName, TextView name, ItemInfoView phone, TextView scope, TextView titleGrid,
      TextView titleScope, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView type) {
    // The local field count tells ViewDataBinding how many observable fields it must track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.appBar = appBar;
    this.avatar = avatar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.house = house;
    this.identity = identity;
    this.identityType = identityType;
    this.infoTitle = infoTitle;
    this.itemDetailContainer = itemDetailContainer;
    this.masterName = masterName;
    this.name = name;
    this.phone = phone;
    this.scope = scope;
    this.titleGrid = titleGrid;
    this.titleScope = titleScope;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.type = type;
  }

  /**
   * Uses the app-wide default binding component, and the caller picks the parent and whether the
   * view is attached to it.
   */
  @NonNull
  public static ActivityMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, or into no parent when root is null, and
    // returns the binding for that layout cast to this type.
    return ViewDataBinding.<ActivityMerchantDetailBinding>inflateInternal(inflater, R.layout.activity_merchant_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMerchantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a container are not applied until the caller
    // adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached view tree whose root the
    // caller must place itself.
    return ViewDataBinding.<ActivityMerchantDetailBinding>inflateInternal(inflater, R.layout.activity_merchant_detail, null, false, component);
  }

  /**
   * Use this when the layout was inflated some other way, for example by setContentView, and only
   * the typed view references are needed.
   */
  public static ActivityMerchantDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view, and the cast relies
    // on that id being activity_merchant_detail.
    return (ActivityMerchantDetailBinding)bind(component, view, R.layout.activity_merchant_detail);
  }
}
