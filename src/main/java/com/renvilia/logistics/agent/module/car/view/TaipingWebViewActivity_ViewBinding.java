/*
 * Connects TaipingWebViewActivity's annotated fields and click handler to views found in its
 * layout, and undoes that in unbind. The one-argument constructor searches the activity window's
 * decor view. Both clickable views route into target.onClick through DebouncingOnClickListener,
 * which drops rapid repeated taps. unbind works once, and a second call throws.
 */
package com.renvilia.logistics.agent.module.car.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class TaipingWebViewActivity_ViewBinding implements Unbinder {
  private TaipingWebViewActivity target;

  /**
   * These are kept only so unbind can detach their click listeners.
   */
  private View rightTvView;
  private View leftLayoutView;

  @UiThread
  public TaipingWebViewActivity_ViewBinding(TaipingWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaipingWebViewActivity_ViewBinding(final TaipingWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
    // toolbar_right_tv is both a field and a click source, so it is looked up once as a plain View
    // and then cast. web_view and the title are looked up directly as their types. A missing id
    // makes the lookup throw, and the message includes the description string.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'tvToolbarRightTitle' and method 'onClick'");
    target.tvToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_tv, "field 'tvToolbarRightTitle'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
    leftLayoutView = view;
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
    TaipingWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a second unbind fail at the check above.
    this.target = null;

    target.webView = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRightTitle = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
