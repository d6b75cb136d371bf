/*
 * Connects ProductsFragment's five view fields (toolbar button and title, tabs, pager and state
 * view) to views found under source, and clears them on unbind. Each lookup throws if its id is
 * absent or the view is of another type, so the layout must hold all five. After unbind the fields
 * are null until the view is bound again.
 */
package com.renvilia.logistics.agent.module.products.view;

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

public class ProductsFragment_ViewBinding implements Unbinder {
  private ProductsFragment target;

  @UiThread
  public ProductsFragment_ViewBinding(ProductsFragment target, View source) {
    this.target = target;

    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.tabProducts = Utils.findRequiredViewAsType(source, R.id.tab_products, "field 'tabProducts'", TabLayout.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.vpProducts = Utils.findRequiredViewAsType(source, R.id.vp_products, "field 'vpProducts'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching the target first means a second call stops at the null check with
    // IllegalStateException.
    this.target = null;

    target.toolbarLeftBtn = null;
    target.toolbarTitleTv = null;
    target.tabProducts = null;
    target.nsvStateView = null;
    target.vpProducts = null;
  }
}
