/*
 * Connects WebViewActivity's seven view fields to the views with matching ids, and sets them all
 * back to null on unbind.
 */
package com.renvilia.logistics.agent.module.products.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.toolbar_left_layout, "field 'rlBack'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
    target.tvShareCustomer = Utils.findRequiredViewAsType(source, R.id.tv_share_customer, "field 'tvShareCustomer'", TextView.class);
    target.tvInsureImmediately = Utils.findRequiredViewAsType(source, R.id.tv_insure_immediately, "field 'tvInsureImmediately'", TextView.class);
    target.tvTotalInsurance = Utils.findRequiredViewAsType(source, R.id.tv_total_insurance, "field 'tvTotalInsurance'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlBack = null;
    target.tvToolbarTitle = null;
    target.tvShareCustomer = null;
    target.tvInsureImmediately = null;
    target.tvTotalInsurance = null;
    target.llBottom = null;
  }
}
