/*
 * Fills the activity's annotated view fields by id and forwards clicks on the commit button, the
 * invoice image and the back button to its onClick. The three clickable views are also kept here,
 * so unbind can detach their listeners as well as clear every field. Calling unbind a second time
 * is refused.
 */
package com.renvilia.logistics.agent.module.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;

public class UploadInsureActivity_ViewBinding implements Unbinder {
  private UploadInsureActivity target;

  private View btnCommitView;
  private View ivUploadInvoiceView;
  private View ivBackView;

  @UiThread
  public UploadInsureActivity_ViewBinding(UploadInsureActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadInsureActivity_ViewBinding(final UploadInsureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting the given description when the id is
    // missing, and the typed lookups also fail on a view of the wrong class.
    target.gvUploadInsureTicket = Utils.findRequiredViewAsType(source, R.id.gv_upload_insure_ticket, "field 'gvUploadInsureTicket'", ScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_invoice, "field 'ivUploadInvoice' and method 'onClick'");
    target.ivUploadInvoice = Utils.castView(view, R.id.iv_upload_invoice, "field 'ivUploadInvoice'", ImageView.class);
    ivUploadInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    target.tvInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_info, "field 'tvInsuranceInfo'", TextView.class);
    target.tvInsuranceInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_insurance_info_hint, "field 'tvInsuranceInfoHint'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.dividerInvoice = Utils.findRequiredView(source, R.id.divider_invoice, "field 'dividerInvoice'");
    target.tvInvoiceInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info_hint, "field 'tvInvoiceInfoHint'", TextView.class);
    // The back button has no field; only the view is kept, so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    UploadInsureActivity target = this.target;
    // target is cleared before anything else, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvUploadInsureTicket = null;
    target.btnCommit = null;
    target.ivUploadInvoice = null;
    target.tvInvoiceInfo = null;
    target.tvInsuranceInfo = null;
    target.tvInsuranceInfoHint = null;
    target.divider = null;
    target.dividerInvoice = null;
    target.tvInvoiceInfoHint = null;

    // Listeners are removed from the saved views so they no longer reference the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivUploadInvoiceView.setOnClickListener(null);
    ivUploadInvoiceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
