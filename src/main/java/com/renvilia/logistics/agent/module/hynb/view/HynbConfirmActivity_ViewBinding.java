/*
 * Connects HynbConfirmActivity's annotated view fields to views found by id under a root view, and
 * clears those fields again on unbind. The activity gets this binding through ButterKnife.bind in
 * initView and releases it in onDestroy.
 */
package com.renvilia.logistics.agent.module.hynb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceConfirmView;

public class HynbConfirmActivity_ViewBinding implements Unbinder {
  private HynbConfirmActivity target;

  @UiThread
  public HynbConfirmActivity_ViewBinding(HynbConfirmActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HynbConfirmActivity_ViewBinding(HynbConfirmActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name is used only in that error message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
    // tvCount is bound to tv_car_number. Binding runs before any ContentConfirmView card is added,
    // so it resolves to the activity's own view and not to a card header with the same id.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCount'", TextView.class);
    target.tvTotalInsurance = Utils.findRequiredViewAsType(source, R.id.tv_total_insurance, "field 'tvTotalInsurance'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.toolbar_left_layout, "field 'rlBack'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.invoiceConfirmView = Utils.findRequiredViewAsType(source, R.id.voice_confirm_view, "field 'invoiceConfirmView'", InvoiceConfirmView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HynbConfirmActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once it is destroyed.
    target.tvToolbarTitle = null;
    target.tvName = null;
    target.tvInsuredName = null;
    target.tvCount = null;
    target.tvTotalInsurance = null;
    target.tvBack = null;
    target.tvCommit = null;
    target.rlBack = null;
    target.llContainer = null;
    target.invoiceConfirmView = null;
  }
}
