/*
 * Holds typed references to the four id-bearing views of the location screen: name and address
 * TextViews, a navi TextView and a map view from the map library imported here. Every inflate
 * overload ends in inflateInternal with R.layout.activity_location, using
 * DataBindingUtil.getDefaultComponent() when no component is given. bind narrows the library's
 * binding for a view already inflated from that layout. Fields are final and set once by the
 * protected constructor that a subclass calls after locating the views.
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
import com.baidu.mapapi.map.MapView;
import com.sollabex.R;

/**
 * Abstract binding for R.layout.activity_location: one final reference per view with an id.
 */
public abstract class ActivityLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView navi;

  /**
   * Parameters follow alphabetical field order: address, map, name, navi. Three of them are
   * TextViews, so passing those out of order compiles and runs with the texts in the wrong views.
   */
  protected ActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, MapView map, TextView name, TextView navi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.map = map;
    this.name = name;
    this.navi = navi;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the root view to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, null, false, component);
  }

  public static ActivityLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_location.
    return (ActivityLocationBinding)bind(component, view, R.layout.activity_location);
  }
}
