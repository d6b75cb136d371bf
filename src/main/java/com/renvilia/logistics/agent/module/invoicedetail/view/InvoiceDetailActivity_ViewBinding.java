/*
 * Connects InvoiceDetailActivity's view fields to views found under a root view and routes clicks
 * on three views to its onClick. The constructor looks up each required view by id and attaches
 * debouncing listeners, keeping the clicked views so that unbind can detach them. unbind nulls the
 * activity's fields and removes the listeners, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.renvilia.logistics.agent.module.invoicedetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private InvoiceDetailActivity target;

  /**
   * This and the next two view fields hold the views carrying click listeners and are kept only so
   * that unbind can remove those listeners.
   */
  private View view2131296976;

  private View view2131296657;

  private View view2131297043;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error message.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.tvAddresseeValue = Utils.findRequiredViewAsType(source, R.id.tv_addressee_value, "field 'tvAddresseeValue'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDetailAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_detail_address_value, "field 'tvDetailAddressValue'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTaxNo = Utils.findRequiredViewAsType(source, R.id.tv_tax_no, "field 'tvTaxNo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvPeriodsTime = Utils.findRequiredViewAsType(source, R.id.tv_periods_time, "field 'tvPeriodsTime'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The divider is bound as a plain View, so no type check is made for it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llTaxNumber = Utils.findRequiredViewAsType(source, R.id.ll_tax_number, "field 'llTaxNumber'", LinearLayout.class);
    target.tvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
    target.llExpressName = Utils.findRequiredViewAsType(source, R.id.ll_express_name, "field 'llExpressName'", LinearLayout.class);
    target.llExpressNo = Utils.findRequiredViewAsType(source, R.id.ll_express_no, "field 'llExpressNo'", LinearLayout.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
    view2131296976 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap runs onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onClick'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_express_no, "method 'onClick'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // target was set to null by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that any later unbind call is rejected.
    this.target = null;

    target.toolbarTitleTv = null;
    target.tvAddresseeValue = null;
    target.tvPhone = null;
    target.tvDetailAddressValue = null;
    target.tvInvoiceType = null;
    target.tvCompanyName = null;
    target.tvTaxNo = null;
    target.tvPrice = null;
    target.tvApplyTime = null;
    target.tvPeriodsTime = null;
    target.tvCompany = null;
    target.viewDivider = null;
    target.llTaxNumber = null;
    target.tvExpressInfo = null;
    target.llExpressName = null;
    target.llExpressNo = null;
    target.tvExpressName = null;
    target.tvExpressNo = null;

    // Removing the listeners drops their captured references to the activity, so it is not kept
    // alive through these views.
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
