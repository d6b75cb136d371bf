/*
 * Binds the activity's toolbar, tab and pager views to its annotated fields by resource id. The
 * constructor looks up each view under the source view and assigns it to the target. unbind clears
 * the same fields and may be called only once.
 */
package com.renvilia.logistics.agent.module.material.view;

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
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class MarketingMaterialsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MarketingMaterialsActivity target;

  @UiThread
  public MarketingMaterialsActivity_ViewBinding(MarketingMaterialsActivity target) {
    // Defaults the search root to the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingMaterialsActivity_ViewBinding(MarketingMaterialsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view is
    // not of the stated class, and the quoted field name appears in that message.
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.toolbarLeftLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_left_layout, "field 'toolbarLeftLayout'", RelativeLayout.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", Button.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'", RelativeLayout.class);
    target.toolbarContentRlyt = Utils.findRequiredViewAsType(source, R.id.toolbar_content_rlyt, "field 'toolbarContentRlyt'", RelativeLayout.class);
    target.tabMaterials = Utils.findRequiredViewAsType(source, R.id.tab_materials, "field 'tabMaterials'", TabLayout.class);
    target.vpMaterials = Utils.findRequiredViewAsType(source, R.id.vp_materials, "field 'vpMaterials'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMaterialsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call hits the check above.
    this.target = null;

    // Releases every view reference so the activity's views are not held after unbinding.
    target.toolbarLeftBtn = null;
    target.toolbarLeftTv = null;
    target.toolbarLeftLayout = null;
    target.toolbarTitleTv = null;
    target.toolbarRightBtn = null;
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarRightLayout = null;
    target.toolbarContentRlyt = null;
    target.tabMaterials = null;
    target.vpMaterials = null;
  }
}
