/*
 * Connects ProductArticleFragment to its three views. The constructor looks each one up by id in
 * the source view, checks it has the expected type, and stores it in the fragment's field; unbind
 * sets those fields back to null.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductArticleFragment_ViewBinding implements Unbinder {
  private ProductArticleFragment target;

  @UiThread
  public ProductArticleFragment_ViewBinding(ProductArticleFragment target, View source) {
    this.target = target;

    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.reProductArticles = Utils.findRequiredViewAsType(source, R.id.re_product_articles, "field 'reProductArticles'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductArticleFragment target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvStateView = null;
    target.reProductArticles = null;
    target.refreshLayout = null;
  }
}
