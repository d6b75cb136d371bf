/*
 * Connects BannerActivity's annotated fields to views found under a root view. It also routes
 * clicks on the share icon and the back layout to the activity's onClick. The constructor finds
 * and assigns everything, and keeps the two clickable views so that unbind can detach their
 * listeners and null the fields. An instance can be unbound once only.
 */
package com.renvilia.logistics.agent.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  private View rightIvView;
  private View leftLayoutView;

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerActivity_ViewBinding(final BannerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_Loading, "field 'pbLoading'", ProgressBar.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    // The right icon is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onClick'");
    target.toolbarRightIv = Utils.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    rightIvView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left layout has no field, only a click binding, so just its view reference is stored.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.pbLoading = null;
    target.toolbarTitleTv = null;
    target.toolbarRightIv = null;

    rightIvView.setOnClickListener(null);
    rightIvView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
