/*
 * Binds WeiZhanServiceActivity's three card views and routes clicks on the back and enter-service
 * views to its onClick, reversing all of it in unbind.
 */
package com.renvilia.logistics.agent.module.weizhan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class WeiZhanServiceActivity_ViewBinding implements Unbinder {
  private WeiZhanServiceActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View ivBackView;

  private View enterServiceView;

  @UiThread
  public WeiZhanServiceActivity_ViewBinding(WeiZhanServiceActivity target) {
    // Searches the whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiZhanServiceActivity_ViewBinding(final WeiZhanServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type, naming the
    // field in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_service, "method 'onClick'");
    enterServiceView = view;
    // Same debouncing route into onClick as the back view.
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
    WeiZhanServiceActivity target = this.target;
    // A second unbind throws, since target is cleared before the fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvIntroduce = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    enterServiceView.setOnClickListener(null);
    enterServiceView = null;
  }
}
