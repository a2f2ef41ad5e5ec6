/*
 * Declares the two views of activity_with_tab, a TabLayout and a ViewPager, and the static inflate
 * and bind entry points for that layout. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with this layout id. The forms without a component supply
 * DataBindingUtil's default one, and the forms without a parent inflate detached. bind wraps a
 * tree that was already inflated from the layout.
 */
package com.sollabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.sollabex.R;

/**
 * Abstract binding for R.layout.activity_with_tab: one final reference per view with an id.
 */
public abstract class ActivityWithTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A subclass passes the two views in this order together with its observable-field count, which
   * is forwarded to ViewDataBinding.
   */
  protected ActivityWithTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree joins root. With it false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityWithTabBinding>inflateInternal(inflater, R.layout.activity_with_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityWithTabBinding>inflateInternal(inflater, R.layout.activity_with_tab, null, false, component);
  }

  public static ActivityWithTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id. The view passed in must be
    // the root of an activity_with_tab tree.
    return (ActivityWithTabBinding)bind(component, view, R.layout.activity_with_tab);
  }
}
