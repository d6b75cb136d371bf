/*
 * Connects the three @BindView fields of JubaoZoneFragment to views under the fragment's root view
 * and clears them in unbind. The fragment binds in initView and unbinds in onDestroyView; a second
 * unbind throws IllegalStateException. No listeners are attached, so unbinding only nulls the
 * fields.
 */
package com.renvilia.logistics.agent.module.zone.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JubaoZoneFragment_ViewBinding implements Unbinder {
  private JubaoZoneFragment target;

  @UiThread
  public JubaoZoneFragment_ViewBinding(JubaoZoneFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is not found under source.
    target.reZone = Utils.findRequiredViewAsType(source, R.id.re_zone, "field 'reZone'", RecyclerView.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JubaoZoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reZone = null;
    target.nsvStateView = null;
    target.refreshLayout = null;
  }
}
