/*
 * Fills the five view fields of ProductTrainingActivity by looking up each id under a root view,
 * and nulls them again in unbind. The single-argument constructor searches the activity's decor
 * view. A missing id or wrong view type throws IllegalStateException during construction. A second
 * unbind throws because the target is already cleared.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;

public class ProductTrainingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are active.
   */
  private ProductTrainingActivity target;

  @UiThread
  public ProductTrainingActivity_ViewBinding(ProductTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductTrainingActivity_ViewBinding(ProductTrainingActivity target, View source) {
    this.target = target;

    // Each lookup is independent of the others, but all must succeed for construction to finish.
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.tabVideos = Utils.findRequiredViewAsType(source, R.id.tab_videos, "field 'tabVideos'", TabLayout.class);
    target.vpVideos = Utils.findRequiredViewAsType(source, R.id.vp_videos, "field 'vpVideos'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftBtn = null;
    target.toolbarTitleTv = null;
    target.nsvStateView = null;
    target.tabVideos = null;
    // After this, the activity holds no references to these views.
    target.vpVideos = null;
  }
}
