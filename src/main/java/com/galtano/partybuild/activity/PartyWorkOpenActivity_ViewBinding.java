/*
 * Finds the back button, banner, list and refresh layout by id in the given root view, casts each
 * to its field's type and assigns it into the activity. A missing or wrongly typed view fails
 * while binding. unbind nulls those fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.galtano.partybuild.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollabex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PartyWorkOpenActivity_ViewBinding implements Unbinder {
  private PartyWorkOpenActivity target;

  public PartyWorkOpenActivity_ViewBinding(PartyWorkOpenActivity target) {
    // Uses the activity window's decor view as the search root, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PartyWorkOpenActivity_ViewBinding(PartyWorkOpenActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PartyWorkOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mBannerView = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
