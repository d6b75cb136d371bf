/*
 * Binds the electronic insurance activity's image view, PDF pager and progress bar by id into its
 * fields, and clears them on unbind. Lookups fail fast when a view is missing or has the wrong
 * type.
 */
package com.renvilia.logistics.agent.module.dchy.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class ElectronicInsuranceActivity_ViewBinding implements Unbinder {
  private ElectronicInsuranceActivity target;

  @UiThread
  public ElectronicInsuranceActivity_ViewBinding(ElectronicInsuranceActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInsuranceActivity_ViewBinding(ElectronicInsuranceActivity target, View source
  ) {
    this.target = target;

    // Throws when the id is not found or the view is not an ImageView; the field name goes into
    // the error message.
    target.ivEleInsurance = Utils.findRequiredViewAsType(source, R.id.iv_ele_insurance, "field " +
        "'ivEleInsurance'", ImageView.class);
    target.webPdf = Utils.findRequiredViewAsType(source, R.id.web_pdf, "field 'webPdf'", PDFViewPager.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInsuranceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivEleInsurance = null;
    target.webPdf = null;
    target.pbLoading = null;
  }
}
