/*
 * Connects TongLianPayActivity's annotated fields to views in its layout and routes
 * toolbar_left_layout clicks to the activity's onClick. The constructor looks up each view and
 * installs the listener; unbind, reached through the Unbinder the activity keeps, nulls those
 * fields and removes the listener.
 */
package com.renvilia.logistics.agent.module.tonglianpay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class TongLianPayActivity_ViewBinding implements Unbinder {
  private TongLianPayActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131296976;

  @UiThread
  public TongLianPayActivity_ViewBinding(TongLianPayActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongLianPayActivity_ViewBinding(final TongLianPayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
    view2131296976 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so onClick
    // cannot run twice for one double tap.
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
    TongLianPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbarTitleTv = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
  }
}
