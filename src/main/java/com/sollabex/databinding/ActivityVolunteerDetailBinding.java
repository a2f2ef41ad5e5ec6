/*
 * Declares typed references to the views of activity_volunteer_detail: two ImageViews, four
 * TextViews, a RecyclerView and eleven ItemInfoView rows. It also provides the static inflate and
 * bind entry points for that layout. Every inflate form ends in ViewDataBinding.inflateInternal
 * with this layout id. The overloads without a component fill in DataBindingUtil's default
 * component, and those without a parent inflate detached. The fields are final, set once by a
 * subclass through the protected constructor, and point into the tree that was inflated or bound.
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
import androidx.recyclerview.widget.RecyclerView;
import com.sollabex.R;
import com.sollabex.witget.ItemInfoView;

/**
 * Abstract binding for R.layout.activity_volunteer_detail: one final reference per view with an id.
 */
public abstract class ActivityVolunteerDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ItemInfoView birthPlace;

  @NonNull
  public final ItemInfoView education;

  @NonNull
  public final ItemInfoView grid;

  @NonNull
  public final TextView identity;

  @NonNull
  public final ItemInfoView joinTime;

  @NonNull
  public final ItemInfoView livePlace;

  @NonNull
  public final ItemInfoView marriage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nation;

  @NonNull
  public final ItemInfoView partyMember;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ItemInfoView religion;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final ItemInfoView status;

  @NonNull
  public final ItemInfoView usedName;

  @NonNull
  public final ItemInfoView workPlace;

  /**
   * Eighteen views come in alphabetical parameter order. The subclass maps its array slots onto
   * this order, so adding or renaming a view means changing this signature and that call together.
   * _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected ActivityVolunteerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ItemInfoView birthPlace, ItemInfoView education, ItemInfoView grid, TextView identity, ItemInfoView joinTime, ItemInfoView livePlace, ItemInfoView marriage, TextView name, TextView nation, ItemInfoView partyMember, TextView phone, ItemInfoView religion, RecyclerView rv, ImageView sex, ItemInfoView status, ItemInfoView usedName, ItemInfoView workPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.birthPlace = birthPlace;
    this.education = education;
    this.grid = grid;
    this.identity = identity;
    this.joinTime = joinTime;
    this.livePlace = livePlace;
    this.marriage = marriage;
    this.name = name;
    this.nation = nation;
    this.partyMember = partyMember;
    this.phone = phone;
    this.religion = religion;
    this.rv = rv;
    this.sex = sex;
    this.status = status;
    this.usedName = usedName;
    this.workPlace = workPlace;
  }

  @NonNull
  public static ActivityVolunteerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not reach the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVolunteerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. When it is false, root only
    // lends layout parameters to the inflated root.
    return ViewDataBinding.<ActivityVolunteerDetailBinding>inflateInternal(inflater, R.layout.activity_volunteer_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVolunteerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and without attaching, through the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVolunteerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root has no parent; the caller places it.
    return ViewDataBinding.<ActivityVolunteerDetailBinding>inflateInternal(inflater, R.layout.activity_volunteer_detail, null, false, component);
  }

  public static ActivityVolunteerDetailBinding bind(@NonNull View view) {
    // bind does not inflate. The view must be the root of a tree that was inflated from
    // activity_volunteer_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVolunteerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning, for this layout id, a binding that
    // extends this class.
    return (ActivityVolunteerDetailBinding)bind(component, view, R.layout.activity_volunteer_detail);
  }
}
