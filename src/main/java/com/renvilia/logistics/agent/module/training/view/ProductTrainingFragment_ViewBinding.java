/*
 * Looks up the state view, the course RecyclerView and the SmartRefreshLayout under the given
 * root, stores them in a ProductTrainingFragment and clears them in unbind. Only the two-argument
 * form exists, so the caller must supply the fragment's inflated root view. A missing id or wrong
 * type throws IllegalStateException.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductTrainingFragment_ViewBinding implements Unbinder {
  private ProductTrainingFragment target;

  @UiThread
  public ProductTrainingFragment_ViewBinding(ProductTrainingFragment target, View source) {
    this.target = target;

    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.reVideos = Utils.findRequiredViewAsType(source, R.id.re_videos, "field 'reVideos'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTrainingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.nsvStateView = null;
    target.reVideos = null;
    target.refreshLayout = null;
  }
}
