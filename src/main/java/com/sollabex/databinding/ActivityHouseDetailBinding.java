/*
 * Gives the house detail screen one typed, final reference per id-bearing view: ItemInfoView rows
 * for most facts, TextViews for the name, status and grid, and a RecyclerView. Creation goes
 * through the static inflate overloads, which call inflateInternal with
 * R.layout.activity_house_detail, or through bind for a view already inflated from it. The
 * component-less overloads substitute DataBindingUtil.getDefaultComponent(), so both paths end in
 * the same library call. A subclass such as ActivityHouseDetailBindingImpl locates the views and
 * passes them to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import com.sollabex.R;
import com.sollabex.witget.ItemInfoView;

/**
 * Abstract binding for R.layout.activity_house_detail: one final reference per view with an id.
 */
public abstract class ActivityHouseDetailBinding extends ViewDataBinding {
  @NonNull
  public final ItemInfoView address;

  @NonNull
  public final ItemInfoView area;

  @NonNull
  public final ItemInfoView floor;

  @NonNull
  public final TextView grid;

  /**
   * Field names are the layout ids in camel case, so R.id.house_number becomes houseNumber and
   * R.id.property_right becomes propertyRight.
   */
  @NonNull
  public final ItemInfoView houseNumber;

  @NonNull
  public final ItemInfoView identity;

  @NonNull
  public final ItemInfoView layout;

  @NonNull
  public final ItemInfoView master;

  @NonNull
  public final TextView name;

  @NonNull
  public final ItemInfoView number;

  @NonNull
  public final ItemInfoView propertyRight;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ItemInfoView settle;

  @NonNull
  public final TextView status;

  @NonNull
  public final ItemInfoView type;

  /**
   * Parameters are in alphabetical order of field name, address through type. Thirteen of them
   * share the ItemInfoView or TextView types, so a subclass that passes its slots out of order
   * usually compiles and runs with facts shown in the wrong rows. _localFieldCount is handed to
   * the base class.
   */
  protected ActivityHouseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemInfoView address, ItemInfoView area, ItemInfoView floor, TextView grid, ItemInfoView houseNumber, ItemInfoView identity, ItemInfoView layout, ItemInfoView master, TextView name, ItemInfoView number, ItemInfoView propertyRight, RecyclerView rv, ItemInfoView settle, TextView status, ItemInfoView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.area = area;
    this.floor = floor;
    this.grid = grid;
    this.houseNumber = houseNumber;
    this.identity = identity;
    this.layout = layout;
    this.master = master;
    this.name = name;
    this.number = number;
    this.propertyRight = propertyRight;
    this.rv = rv;
    this.settle = settle;
    this.status = status;
    this.type = type;
  }

  @NonNull
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root serves as parent for layout params, and becomes the actual parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; component is passed through as is, and may be null.
    return ViewDataBinding.<ActivityHouseDetailBinding>inflateInternal(inflater, R.layout.activity_house_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller decides where the returned root view is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHouseDetailBinding>inflateInternal(inflater, R.layout.activity_house_detail, null, false, component);
  }

  public static ActivityHouseDetailBinding bind(@NonNull View view) {
    // Binds an existing view inflated from activity_house_detail without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHouseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrowing from ViewDataBinding is valid only for a view inflated from this layout.
    return (ActivityHouseDetailBinding)bind(component, view, R.layout.activity_house_detail);
  }
}
