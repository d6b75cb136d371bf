/*
 * Connects the @BindView fields of JubaoZoneActivity, and its @OnClick handler, to views from the
 * layout. The constructor looks up each view by id, casts it to the field's type, and attaches a
 * click listener to the left toolbar layout that forwards to onViewClicked. unbind undoes this: it
 * nulls every field, removes the listener and drops its own references, and it may be called only
 * once. The one-argument constructor uses the window's decor view as the search root, so the
 * content view must already be set when it runs.
 */
package com.renvilia.logistics.agent.module.zone.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;

public class JubaoZoneActivity_ViewBinding implements Unbinder {
  private JubaoZoneActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View toolbarLeftLayoutView;

  @UiThread
  public JubaoZoneActivity_ViewBinding(JubaoZoneActivity target) {
    // Searching from the decor view covers the whole window, including the toolbar inside the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JubaoZoneActivity_ViewBinding(final JubaoZoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    // Looked up as a plain View first because the same instance serves both the field and the
    // click listener. The description names both in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "field 'toolbarLeftLayout' and method 'onViewClicked'");
    target.toolbarLeftLayout = Utils.castView(view, R.id.toolbar_left_layout, "field 'toolbarLeftLayout'", RelativeLayout.class);
    toolbarLeftLayoutView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", Button.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'", RelativeLayout.class);
    target.toolbarContentRlyt = Utils.findRequiredViewAsType(source, R.id.toolbar_content_rlyt, "field 'toolbarContentRlyt'", RelativeLayout.class);
    target.tabZone = Utils.findRequiredViewAsType(source, R.id.tab_zone, "field 'tabZone'", TabLayout.class);
    target.vpZone = Utils.findRequiredViewAsType(source, R.id.vp_zone, "field 'vpZone'", ViewPager.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JubaoZoneActivity target = this.target;
    // A second unbind throws here instead of quietly working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftBtn = null;
    target.toolbarLeftTv = null;
    target.toolbarLeftLayout = null;
    target.toolbarTitleTv = null;
    target.toolbarRightBtn = null;
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarRightLayout = null;
    target.toolbarContentRlyt = null;
    target.tabZone = null;
    target.vpZone = null;
    target.nsvStateView = null;

    // Removing the listener ends the view's reference to the anonymous listener, which holds the
    // activity.
    toolbarLeftLayoutView.setOnClickListener(null);
    toolbarLeftLayoutView = null;
  }
}
