/*
 * Binds the organization detail screen layout to typed view references, so code can reach its
 * name, type, grid, registration, legal-person, master and security-master rows without looking
 * each one up by id. The static inflate methods inflate R.layout.activity_organization_detail, and
 * the bind methods attach to a view that is already inflated. Both routes go through
 * ViewDataBinding, which builds the concrete subclass and passes the located views to this
 * constructor. Each view is kept in a public final field for the life of the binding.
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

public abstract class ActivityOrganizationDetailBinding extends ViewDataBinding {
  /**
   * Unlike the merchant screen, address here is an ItemInfoView row rather than a plain TextView.
   */
  @NonNull
  public final ItemInfoView address;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView avatar;

  /**
   * divider1 to divider9 are separator views between the info rows; they are held only as View, so
   * callers can change their visibility but nothing type-specific.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * grid is a plain TextView here, while the row views around it are ItemInfoView.
   */
  @NonNull
  public final TextView grid;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final NestedScrollView itemDetailContainer;

  @NonNull
  public final ItemInfoView legal;

  @NonNull
  public final ItemInfoView legalIdentity;

  @NonNull
  public final ItemInfoView legalPhone;

  @NonNull
  public final ItemInfoView masterName;

  @NonNull
  public final ItemInfoView masterPhone;

  @NonNull
  public final TextView name;

  @NonNull
  public final ItemInfoView number;

  @NonNull
  public final ItemInfoView securityMasterName;

  @NonNull
  public final ItemInfoView securityMasterPhone;

  /**
   * titleMaster and titleSecurity head the master group and the security-master group of rows.
   */
  @NonNull
  public final TextView titleMaster;

  @NonNull
  public final TextView titleSecurity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView type;

  /**
   * The parameters follow field-name order, so the caller must pass each view in exactly this
   * position; a view passed in the wrong position ends up in the wrong field with no error.
   */
  protected ActivityOrganizationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemInfoView address, AppBarLayout appBar, ImageView avatar,
      View divider1, View divider2, View divider3, View divider4, View divider5, View divider6,
      View divider7, View divider8, View divider9, TextView grid, TextView infoTitle,
      NestedScrollView itemDetailContainer, ItemInfoView legal, ItemInfoView legalIdentity,
      ItemInfoView legalPhone, ItemInfoView masterName, ItemInfoView masterPhone, TextView name,
      ItemInfoView number, ItemInfoView securityMasterName, ItemInfoView securityMasterPhone,
      TextView titleMaster, TextView titleSecurity, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView type) {
    // The subclass passes 0 as the local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.appBar = appBar;
    this.avatar = avatar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.grid = grid;
    this.infoTitle = infoTitle;
    this.itemDetailContainer = itemDetailContainer;
    this.legal = legal;
    this.legalIdentity = legalIdentity;
    this.legalPhone = legalPhone;
    this.masterName = masterName;
    this.masterPhone = masterPhone;
    this.name = name;
    this.number = number;
    this.securityMasterName = securityMasterName;
    this.securityMasterPhone = securityMasterPhone;
    this.titleMaster = titleMaster;
    this.titleSecurity = titleSecurity;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.type = type;
  }

  /**
   * Uses the default binding component; the caller chooses the parent and whether the new view
   * joins it.
   */
  @NonNull
  public static ActivityOrganizationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrganizationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the organization layout and returns the binding for it cast to this
    // type.
    return ViewDataBinding.<ActivityOrganizationDetailBinding>inflateInternal(inflater, R.layout.activity_organization_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrganizationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so parent layout params are not applied until the view is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrganizationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree that the caller must
    // attach.
    return ViewDataBinding.<ActivityOrganizationDetailBinding>inflateInternal(inflater, R.layout.activity_organization_detail, null, false, component);
  }

  /**
   * For a view tree that is already inflated, such as the content view set on the activity.
   */
  public static ActivityOrganizationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrganizationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_organization_detail, because
    // that layout id selects the binding class.
    return (ActivityOrganizationDetailBinding)bind(component, view, R.layout.activity_organization_detail);
  }
}
