/*
 * Looks up the back button, title, right button and WebView by id and assigns them to the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view. A missing or wrongly typed view fails at bind time. Calling
 * unbind twice throws, because the first call clears target.
 */
package com.galtano.partybuild.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollabex.R;

public class PartyWebViewActivity_ViewBinding implements Unbinder {
  private PartyWebViewActivity target;

  public PartyWebViewActivity_ViewBinding(PartyWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartyWebViewActivity_ViewBinding(PartyWebViewActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PartyWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.webView = null;
  }
}
