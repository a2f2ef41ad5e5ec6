/*
 * Gives typed access to the toolbar, its title TextView and the FrameLayout container of the base2
 * layout, plus the static ways to inflate or bind it. All overloads funnel into
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_base2, so the concrete subclass
 * is chosen there and callers never construct it.
 */
package com.sollabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sollabex.R;

/**
 * Abstract binding for R.layout.activity_base2: one final reference per view with an id.
 */
public abstract class ActivityBase2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in the order container, title, toolbar; the three types differ, so passing them
   * out of order does not compile.
   */
  protected ActivityBase2Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root given and attachToRoot false, root only supplies layout params for the inflated
    // tree.
    return ViewDataBinding.<ActivityBase2Binding>inflateInternal(inflater, R.layout.activity_base2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBase2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params from XML are not applied until the
    // caller adds it to a parent.
    return ViewDataBinding.<ActivityBase2Binding>inflateInternal(inflater, R.layout.activity_base2, null, false, component);
  }

  public static ActivityBase2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBase2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_base2; the cast assumes bind returns this type for that
    // layout.
    return (ActivityBase2Binding)bind(component, view, R.layout.activity_base2);
  }
}
