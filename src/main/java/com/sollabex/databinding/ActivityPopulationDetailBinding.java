/*
 * Binds the population detail screen layout to typed view references for its avatar, sex icon,
 * label, contact rows and household rows. The static inflate methods inflate
 * R.layout.activity_population_detail, and the bind methods attach to a view that is already
 * inflated. Both routes go through ViewDataBinding, which creates the concrete subclass and passes
 * the located views to this constructor. This layout has no app bar or toolbar fields, and each
 * view is kept in a public final field for the life of the binding.
 */
package com.sollabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollabex.R;
import com.sollabex.witget.ItemInfoView;
import com.sollabex.witget.VerticalTextView;

public abstract class ActivityPopulationDetailBinding extends ViewDataBinding {
  @NonNull
  public final ItemInfoView address;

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
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  /**
   * flLabel is the FrameLayout container, and label is the VerticalTextView field declared
   * separately; hiding the whole label area means acting on flLabel.
   */
  @NonNull
  public final FrameLayout flLabel;

  @NonNull
  public final ItemInfoView grid;

  @NonNull
  public final ItemInfoView house;

  @NonNull
  public final TextView identity;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final VerticalTextView label;

  /**
   * Household rows such as grid, house, master, relation and permanent are ItemInfoView, while
   * identity, nation and phone are plain TextView.
   */
  @NonNull
  public final ItemInfoView master;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nation;

  @NonNull
  public final ItemInfoView permanent;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ItemInfoView politic;

  @NonNull
  public final ItemInfoView relation;

  /**
   * sex is an ImageView, so it is shown with an image resource rather than text.
   */
  @NonNull
  public final ImageView sex;

  /**
   * The parameters follow field-name order, and each one is stored unchanged in the field of the
   * same name.
   */
  protected ActivityPopulationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemInfoView address, ImageView avatar, View divider1, View divider2,
      View divider3, View divider4, View divider5, View divider6, View divider7,
      FrameLayout flLabel, ItemInfoView grid, ItemInfoView house, TextView identity,
      TextView infoTitle, VerticalTextView label, ItemInfoView master, TextView name,
      TextView nation, ItemInfoView permanent, TextView phone, ItemInfoView politic,
      ItemInfoView relation, ImageView sex) {
    // The local field count goes to ViewDataBinding so it knows how many observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.avatar = avatar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.flLabel = flLabel;
    this.grid = grid;
    this.house = house;
    this.identity = identity;
    this.infoTitle = infoTitle;
    this.label = label;
    this.master = master;
    this.name = name;
    this.nation = nation;
    this.permanent = permanent;
    this.phone = phone;
    this.politic = politic;
    this.relation = relation;
    this.sex = sex;
  }

  /**
   * Uses the default binding component, and the caller supplies the parent and the attach choice.
   */
  @NonNull
  public static ActivityPopulationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPopulationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the population layout and returns its binding cast to this type.
    return ViewDataBinding.<ActivityPopulationDetailBinding>inflateInternal(inflater, R.layout.activity_population_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPopulationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root and supplies its layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPopulationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree.
    return ViewDataBinding.<ActivityPopulationDetailBinding>inflateInternal(inflater, R.layout.activity_population_detail, null, false, component);
  }

  /**
   * For a population detail view tree that is already inflated.
   */
  public static ActivityPopulationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPopulationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_population_detail, because the layout
    // id decides which binding class the base bind returns.
    return (ActivityPopulationDetailBinding)bind(component, view, R.layout.activity_population_detail);
  }
}
