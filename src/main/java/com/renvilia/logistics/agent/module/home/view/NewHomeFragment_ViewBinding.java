/*
 * Binds the seven annotated view fields of NewHomeFragment by looking up each id in the given root
 * view, and unbind sets them back to null.
 */
package com.renvilia.logistics.agent.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {

  /**
   * Held only from construction until unbind; null afterwards.
   */
  private NewHomeFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing or has the wrong view type, and the quoted
   * field name is used in that error message.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tv_un_read, "field 'tvUnRead'", TextView.class);
    target.reProducts = Utils.findRequiredViewAsType(source, R.id.re_products, "field 'reProducts'", RecyclerView.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Can succeed only once: target is cleared before the fields, so a second call finds null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCustomerService = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.tvUnRead = null;
    target.reProducts = null;
    target.nsvStateView = null;
    target.refreshLayout = null;
  }
}
