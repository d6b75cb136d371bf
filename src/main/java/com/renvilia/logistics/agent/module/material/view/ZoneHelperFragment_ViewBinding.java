/*
 * Assigns ZoneHelperFragment's three @BindView fields from the fragment's root view and clears
 * them in unbind. The fragment's dialog view fields are not handled here.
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

public class ZoneHelperFragment_ViewBinding implements Unbinder {
  private ZoneHelperFragment target;

  /**
   * Only this two-argument form exists; the fragment passes its own root view as the source.
   */
  @UiThread
  public ZoneHelperFragment_ViewBinding(ZoneHelperFragment target, View source) {
    this.target = target;

    target.reZone = Utils.findRequiredViewAsType(source, R.id.re_zone, "field 'reZone'", RecyclerView.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneHelperFragment target = this.target;
    // Like the other bindings, a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reZone = null;
    target.nsvStateView = null;
    target.refreshLayout = null;
  }
}
