/*
 * Connects ProductListFragment's three view fields to views in its layout and clears them again.
 * The constructor looks up each id under source and throws if a view is missing or of the wrong
 * type. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.renvilia.logistics.agent.module.products.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    target.reProducts = Utils.findRequiredViewAsType(source, R.id.re_products, "field 'reProducts'", RecyclerView.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail fast at the null check.
    this.target = null;

    target.reProducts = null;
    target.nsvStateView = null;
    target.refreshLayout = null;
  }
}
