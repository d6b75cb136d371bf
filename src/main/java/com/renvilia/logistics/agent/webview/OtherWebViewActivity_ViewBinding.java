/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and stores it in the activity's fields. It also
 * attaches debounced click listeners to the two toolbar views, and these call the activity's
 * onClick. unbind reverses this by nulling the fields and detaching the listeners.
 */
package com.renvilia.logistics.agent.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class OtherWebViewActivity_ViewBinding implements Unbinder {
  private OtherWebViewActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the activity's fields are cleared.
   */
  private View toolbarLeftLayoutView;
  private View toolbarRightIvView;

  @UiThread
  public OtherWebViewActivity_ViewBinding(OtherWebViewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherWebViewActivity_ViewBinding(final OtherWebViewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not found under source; the quoted text names the
    // field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // Looked up once and cast separately, because this view serves both a field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.toolbar_left_layout, "field 'rlBack'", RelativeLayout.class);
    toolbarLeftLayoutView = view;
    // Debounced so that rapid repeated taps don't each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_iv, "field 'ivToolbarRight' and method 'onClick'");
    target.ivToolbarRight = Utils.castView(view, R.id.toolbar_right_iv, "field 'ivToolbarRight'", ImageView.class);
    toolbarRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherWebViewActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any repeated call hits the check above.
    this.target = null;

    target.webView = null;
    target.rlBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;

    toolbarLeftLayoutView.setOnClickListener(null);
    toolbarLeftLayoutView = null;
    toolbarRightIvView.setOnClickListener(null);
    toolbarRightIvView = null;
  }
}
