/*
 * Connects InvoiceContentActivity's annotated fields to views in its layout and routes clicks on
 * the toolbar's left area to onClick. The one-argument constructor searches the window's decor
 * view; each lookup throws, naming the field, if a required view is missing or of the wrong type.
 * unbind reverses every assignment and may run only once, throwing IllegalStateException on a
 * second call.
 */
package com.renvilia.logistics.agent.module.invoicecontent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;

public class InvoiceContentActivity_ViewBinding implements Unbinder {
  private InvoiceContentActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131296976;

  @UiThread
  public InvoiceContentActivity_ViewBinding(InvoiceContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceContentActivity_ViewBinding(final InvoiceContentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.tvPeriodsTime = Utils.findRequiredViewAsType(source, R.id.tv_periods_time, "field 'tvPeriodsTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
    view2131296976 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.toolbarTitleTv = null;
    target.tvPeriodsTime = null;
    target.recyclerView = null;
    target.networkStateView = null;

    view2131296976.setOnClickListener(null);
    view2131296976 = null;
  }
}
